/*
 * Receives the Exception raised when scheduling fails.
 */
package transport;

public interface ScheduleCallback {
    void onError(Exception e);
}
