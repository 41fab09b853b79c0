package json;

import java.io.IOException;

/**
 * Writes a value as one plain value through the given ValueEncoderContext.
 */
public interface ValueEncoder {
    /**
     * Writes exactly one value, unlike ObjectEncoder, which writes named fields.
     */
    void encode(Object value, Object context) throws IOException;
}
