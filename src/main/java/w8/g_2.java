package w8;

import s8.SerialDescriptor;

import x7.Intrinsics;

public final class g_2 {
    public boolean b;
    public final u8.d_2 a;

    public g_2(SerialDescriptor descriptor) {
        Intrinsics.e(descriptor, "descriptor");
        this.a = new u8.d_2(descriptor, new f_2(2, this, g_2.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0, 0));
    }
}
