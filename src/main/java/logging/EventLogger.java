/*
 * Receives one event, packed as an Android Bundle, to log.
 */
package logging;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(Bundle bundle);
}
