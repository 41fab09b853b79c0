package d6;

import java.io.IOException;

/**
 * Context a value encoder writes one value into.
 */
public interface g_2 {
    g_2 f(String value) throws IOException;

    g_2 g(boolean value) throws IOException;
}
