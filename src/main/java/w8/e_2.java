/*
 * Serialization exception that carries a message; the second constructor skips the null check and
 * does not use its int.
 */
package w8;

import kotlin.jvm.internal.Intrinsics;

public final class e_2 extends kotlinx.serialization.SerializationException {
    public e_2(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }

    public e_2(String str, int i) {
        super(str);
    }
}
