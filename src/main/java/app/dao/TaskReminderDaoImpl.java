/*
 * Reads tasks joined with their reminders from the given Room database, either once through
 * DBUtil.performBlocking in read-only mode or as LiveData from the invalidation tracker. The live
 * queries reuse TaskQueryOp kinds 2 and 3, and the blocking reads delegate to NoArgQueryOp and
 * TaskQueryFunction.
 */
package app.dao;

import app.runtime.TaskQueryFunction;

import androidx.lifecycle.LiveData;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.zaltevik.simpletodolist.dao.room.TaskReminderDao;
import com.zaltevik.simpletodolist.ui.TaskReminderView;

import java.util.List;

/**
 * Implementation of {@link TaskReminderDao} on the database given at construction.
 *
 * <p>The queries join {@code table_task} with {@code table_reminder} and map the joined
 * columns to {@link TaskReminderView} objects.
 */
public final class TaskReminderDaoImpl implements TaskReminderDao {

    public final RoomDatabase database;

    public TaskReminderDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public LiveData<List<TaskReminderView>> getUnTickedTaskRemindersLive(String searchTerm) {
        // Both tables are watched because the join reads both, so adding a reminder refreshes the
        // list even when no task changed.
        return this.database.getInvalidationTracker().createLiveData(
                new String[]{"table_task", "table_reminder"}, false,
                new TaskQueryOp(searchTerm, 3));
    }

    @Override
    public LiveData<List<TaskReminderView>> getAllTaskRemindersLive(String searchTerm) {
        return this.database.getInvalidationTracker().createLiveData(
                new String[]{"table_task", "table_reminder"}, false,
                new TaskQueryOp(searchTerm, 2));
    }

    @Override
    public List<TaskReminderView> getUnTickedTaskReminders() {
        NoArgQueryOp query = new NoArgQueryOp(6);
        return (List) DBUtil.performBlocking(this.database, true, false, query);
    }

    @Override
    public List<TaskReminderView> getAllTaskReminders() {
        NoArgQueryOp query = new NoArgQueryOp(7);
        return (List) DBUtil.performBlocking(this.database, true, false, query);
    }

    @Override
    public TaskReminderView getTaskReminderByTaskId(long taskId) {
        TaskQueryFunction query = new TaskQueryFunction(taskId, 5);
        // The result of TaskQueryFunction kind 5 is cast to TaskReminderView, so that function
        // must return that type or null.
        return (TaskReminderView) DBUtil.performBlocking(this.database, true, false, query);
    }
}
