package d6;

import java.io.IOException;

/**
 * Writes a value as one plain value through the given g_2 context.
 */
public interface f_2 {
    void a(Object value, Object context) throws IOException;
}
