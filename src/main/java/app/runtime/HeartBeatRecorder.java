/*
 * Declares a single operation that asks the implementer to flush the heartbeats it has recorded.
 */
package app.runtime;

public interface HeartBeatRecorder {
    void flushHeartBeats();
}
