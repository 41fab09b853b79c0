package w8;

import x7.Intrinsics;

public abstract class a_2 {
    public static final int a_3;

    // Size read from a system property, 2097152 if missing or not a number
    static {
        Object obj;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            Intrinsics.d(property, "getProperty(...)");
            obj = e8.j.X(property);
        } catch (Throwable th) {
            obj = a.a_2.q(th);
        }
        if (obj instanceof i7.g_2) {
            obj = null;
        }
        Integer num = (Integer) obj;
        a_3 = num != null ? num.intValue() : 2097152;
    }
}
