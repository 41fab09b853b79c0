/*
 * Reads and records heartbeats by running HeartBeatPayloadTask on the given executor, with kind 0
 * building the encoded header and kind 1 storing a new heartbeat. Storage is created lazily from
 * the context and the string through a LazyValue, and both task kinds lock on this controller, so
 * a read and a write cannot interleave. On API 24 and above, nothing runs while the user is still
 * locked.
 */
package app.runtime;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import compat.UserManagerHelper;

import components.LazyValue;

import inject.InstanceSupplier;

import java.util.Set;
import java.util.concurrent.Executor;

import support.StorageProvider;

public final class HeartBeatController implements HeartBeatHeaderSource, HeartBeatRecorder {
    public final Context context;
    public final Executor executor;
    public final LazyValue storage;
    public final Set tags;
    public final InstanceSupplier userAgentProvider;

    public HeartBeatController(final Context context, final String s, final Set tags, final InstanceSupplier userAgentProvider, final Executor executor) {
        this.storage = new LazyValue(new StorageProvider(context, s));
        this.tags = tags;
        this.executor = executor;
        this.userAgentProvider = userAgentProvider;
        this.context = context;
    }

    /**
     * A locked user gets an already-completed task with an empty string, not a failure; otherwise
     * the payload is built off the calling thread.
     */
    public final Task getHeartBeatHeader() {
        final int sdkInt = Build.VERSION.SDK_INT;
        // From API 24 on, nothing is read while the user is still locked.
        boolean unlocked = true;
        if (sdkInt >= 24) {
            unlocked = UserManagerHelper.isUserUnlocked(this.context);
        }
        if (!unlocked) {
            return Tasks.forResult((Object)"");
        }
        final HeartBeatPayloadTask heartBeatPayloadTask = new HeartBeatPayloadTask(this, 0);
        return Tasks.call(this.executor, heartBeatPayloadTask);
    }

    /**
     * Records a heartbeat only when tags is non-empty and the user is unlocked; in the other cases
     * nothing is stored and nothing is returned to the caller.
     */
    public final void flushHeartBeats() {
        if (this.tags.size() <= 0) {
            Tasks.forResult((Object)null);
        }
        else {
            final int sdkInt = Build.VERSION.SDK_INT;
            boolean unlocked = true;
            if (sdkInt >= 24) {
                unlocked = UserManagerHelper.isUserUnlocked(this.context);
            }
            if (!unlocked) {
                Tasks.forResult((Object)null);
            }
            else {
                final HeartBeatPayloadTask heartBeatPayloadTask = new HeartBeatPayloadTask(this, 1);
                Tasks.call(this.executor, heartBeatPayloadTask);
            }
        }
    }
}
