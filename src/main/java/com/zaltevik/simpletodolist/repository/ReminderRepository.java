/*
 * Holds the reminder table's DAO and hands every reminder write to the shared database executor,
 * so the calls return at once and the work happens later on that executor's thread. The DAO is
 * fetched once in the constructor from the database that SimpleToDoListDatabase.holder provides.
 * Deletes by task id and by time use one runnable class and differ only in its final integer
 * argument. Insert and update do the same with ReminderRunnable. As a CoroutineScope its context
 * is the main dispatcher.
 */
package com.zaltevik.simpletodolist.repository;

import android.content.Context;

import com.zaltevik.simpletodolist.dao.room.ReminderDao;
import com.zaltevik.simpletodolist.util.db.SimpleToDoListDatabase;

import app.runtime.AppDependencies;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import jobs.ReminderRunnable;
import jobs.RepositoryLongRunnable;

import kotlin.coroutines.CoroutineContext;

import model.TaskReminder;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderRepository
implements CoroutineScope {

    public final ReminderDao reminderDao;

    public ReminderRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        AppDependencies databaseHolder = SimpleToDoListDatabase.holder;
        // The application context, not the caller's, goes to getDatabase, since it outlives any
        // activity that passes itself in.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");

        this.reminderDao = databaseHolder.getDatabase(applicationContext).reminderDao();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Any coroutine launched in this scope runs on the Android main thread.
        return Dispatchers.getMain();
    }

    // The work below is queued on the database executor
    public final void deleteReminderByTaskId(long taskId) {
            SimpleToDoListDatabase.databaseExecutor.execute(new RepositoryLongRunnable(
                this, taskId, 1
            ));
    }

    public final void deleteReminderByTime(long time) {
        SimpleToDoListDatabase.databaseExecutor.execute(new RepositoryLongRunnable(
            this, time, 0
        ));
    }

    /**
     * The null check runs on the calling thread, so a null reminder throws here before anything is
     * queued.
     */
    public final void insert(TaskReminder reminder) {
        Intrinsics.checkNotNullParameter(reminder, "reminder");
        SimpleToDoListDatabase.databaseExecutor.execute(new ReminderRunnable(
            this, reminder, 1
        ));
    }

    public final void update(TaskReminder reminder) {
        Intrinsics.checkNotNullParameter(reminder, "reminder");
        SimpleToDoListDatabase.databaseExecutor.execute(new ReminderRunnable(
            this, reminder, 0
        ));
    }
}
