package json;

import java.io.IOException;

/**
 * Writes a value as the fields of an object through the given ObjectEncoderContext.
 */
public interface ObjectEncoder {
    /**
     * context is typed Object; SessionEvents casts it to ObjectEncoderContext.
     */
    void encode(Object value, Object context) throws IOException;
}
