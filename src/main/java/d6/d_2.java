package d6;

import java.io.IOException;

/**
 * Writes a value as the fields of an object through the given e_2 context.
 */
public interface d_2 {
    void a(Object value, Object context) throws IOException;
}
