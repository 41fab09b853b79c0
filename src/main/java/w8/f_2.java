/*
 * Function reference bound to a g_2 receiver. Given a descriptor and an element index, it reports
 * whether that element is both not optional and nullable, and stores the answer in the receiver's
 * b before returning it.
 */
package w8;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class f_2 extends FunctionReferenceImpl implements Function2 {
    public f_2(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SerialDescriptor descriptor = (SerialDescriptor) obj;
        int intValue = ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(descriptor, "p0");
        // The bound receiver passed to the constructor as obj is read back here and must be a g_2.
        g_2 ifAbsentReader = (g_2) this.receiver;
        ifAbsentReader.getClass();
        // Example: a required element of type String? gives true, while an optional element or a
        // non-nullable element gives false.
        boolean z = !descriptor.isElementOptional(intValue) && descriptor.getElementDescriptor(intValue).isNullable();
        ifAbsentReader.b = z;
        return Boolean.valueOf(z);
    }
}
