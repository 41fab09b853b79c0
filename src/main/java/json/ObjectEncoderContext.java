/*
 * The per-field write calls an ObjectEncoder makes, with overloads for boolean, double, long, int
 * and any other object.
 */
package json;

import java.io.IOException;

import util.descriptor.FieldDescriptor;

/**
 * Context an object encoder writes named fields into.
 */
public interface ObjectEncoderContext {
    /**
     * Each add returns a context, so an encoder can chain several field writes in one expression.
     */
    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, double value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object value) throws IOException;
}
