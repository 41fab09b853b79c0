package persist;

import java.io.IOException;

/**
 * Stored data could not be read back.
 */
public final class DataCorruptionException extends IOException {
    /**
     * A checked IOException, so callers must declare or catch it.
     */
    public DataCorruptionException(String message) {
        super(message);
    }
}
