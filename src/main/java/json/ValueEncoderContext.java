package json;

import java.io.IOException;

/**
 * Context a value encoder writes one value into.
 */
public interface ValueEncoderContext {
    /**
     * Returns the context, so calls can be chained.
     */
    ValueEncoderContext add(String value) throws IOException;

    ValueEncoderContext add(boolean value) throws IOException;
}
