package json;

import util.descriptor.FieldDescriptor;

/**
 * Field names of a map entry written as an object.
 */
public final class MapEntryFields {
    /**
     * Shared descriptors, so every map entry uses the same two names.
     */
    public static final FieldDescriptor KEY = FieldDescriptor.withName("key");
    public static final FieldDescriptor VALUE = FieldDescriptor.withName("value");
}
