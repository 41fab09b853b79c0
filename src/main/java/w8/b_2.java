/*
 * Holds one shared instance, c, created once at class load with its field b set to a new j7.h_2.
 */
package w8;

public final class b_2 extends androidx.datastore.preferences.protobuf.j {
    public static final b_2 c;

    static {
        b_2 defaultProtoInstance = new b_2();
        defaultProtoInstance.b = new j7.h_2();
        c = defaultProtoInstance;
    }
}
