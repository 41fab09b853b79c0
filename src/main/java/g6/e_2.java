package g6;

import util.descriptor.FieldDescriptor;

/**
 * Field names of a map entry written as an object.
 */
public final class e_2 {
    public static final FieldDescriptor g = FieldDescriptor.withName("key");
    public static final FieldDescriptor h = FieldDescriptor.withName("value");
}
