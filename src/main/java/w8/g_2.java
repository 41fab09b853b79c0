/*
 * Wraps an ElementMarker for a descriptor and passes it an f_2 reference bound to this object as
 * readIfAbsent, so each result of that check is also left in b.
 */
package w8;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.ElementMarker;

import kotlin.jvm.internal.Intrinsics;

public final class g_2 {
    public boolean b;
    public final ElementMarker a;

    public g_2(SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        this.a = new ElementMarker(descriptor, new f_2(2, this, g_2.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0, 0));
    }
}
