/*
 * Declares a receiver that takes an integer code and a Bundle.
 */
package connector;

import android.os.Bundle;

public interface EventSink {
    void deliver(int code, Bundle bundle);
}
