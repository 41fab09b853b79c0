/*
 * Declares a source that supplies the heartbeat header asynchronously, as a Play services Task.
 */
package app.runtime;

import com.google.android.gms.tasks.Task;

public interface HeartBeatHeaderSource {
    Task getHeartBeatHeader();
}
