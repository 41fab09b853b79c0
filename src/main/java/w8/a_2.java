/*
 * Holds a_3, a size read once at class load from the kotlinx.serialization.json.pool.size system
 * property.
 */
package w8;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class a_2 {
    public static final int a_3;

    // Size read from a system property, 2097152 if missing or not a number
    static {
        Object obj;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            // If the property is missing, this check throws; the catch turns that into a failure,
            // which then becomes the default.
            Intrinsics.checkNotNullExpressionValue(property, "getProperty(...)");
            // toIntOrNull returns null for text that is not an int, such as "abc" or "3000000000",
            // and that case also falls back to 2097152.
            obj = StringsKt.toIntOrNull(property);
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        if (obj instanceof Result.Failure) {
            obj = null;
        }
        Integer num = (Integer) obj;
        a_3 = num != null ? num.intValue() : 2097152;
    }
}
