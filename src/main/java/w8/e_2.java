package w8;

import x7.Intrinsics;

public final class e_2 extends q8.d_2 {
    public e_2(String str) {
        super(str);
        Intrinsics.e(str, "message");
    }

    public e_2(String str, int i) {
        super(str);
    }
}
