package d6;

import java.io.IOException;

import util.descriptor.FieldDescriptor;

/**
 * Context an object encoder writes named fields into.
 */
public interface e_2 {
    e_2 a(FieldDescriptor fieldDescriptor, boolean value) throws IOException;

    e_2 b(FieldDescriptor fieldDescriptor, double value) throws IOException;

    e_2 c(FieldDescriptor fieldDescriptor, long value) throws IOException;

    e_2 d(FieldDescriptor fieldDescriptor, int value) throws IOException;

    e_2 e(FieldDescriptor fieldDescriptor, Object value) throws IOException;
}
