package w8;

import s8.SerialDescriptor;

import app.functions.p_2;

import x7.Intrinsics;
import x7.i_2;

public final class f_2 extends i_2 implements p_2 {
    public f_2(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, obj, cls, str, str2, i2, i3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SerialDescriptor descriptor = (SerialDescriptor) obj;
        int intValue = ((Number) obj2).intValue();
        Intrinsics.e(descriptor, "p0");
        g_2 ifAbsentReader = (g_2) this.p;
        ifAbsentReader.getClass();
        boolean z = !descriptor.k(intValue) && descriptor.j(intValue).c();
        ifAbsentReader.b = z;
        return Boolean.valueOf(z);
    }
}
