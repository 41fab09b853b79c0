package app.dao;

import androidx.lifecycle.LiveData;

import b2.h0_2;
import b2.v0_2;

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

    public final h0_2 database;

    public TaskReminderDaoImpl(h0_2 database) {
        this.database = database;
    }

    @Override
    public LiveData<List<TaskReminderView>> getUnTickedTaskRemindersLive(String searchTerm) {
        // Both tables are watched because the join reads both; adding or removing a reminder must
        // refresh this list too.
        return this.database.getInvalidationTracker().b(
                new String[]{"table_task", "table_reminder"},
                new TaskQueryOp(searchTerm, 3));
    }

    @Override
    public LiveData<List<TaskReminderView>> getAllTaskRemindersLive(String searchTerm) {
        // Kind 2 keeps ticked tasks as well; kind 3 above keeps only unticked ones.
        return this.database.getInvalidationTracker().b(
                new String[]{"table_task", "table_reminder"},
                new TaskQueryOp(searchTerm, 2));
    }

    @Override
    public List<TaskReminderView> getUnTickedTaskReminders() {
        v0_2 query = new v0_2(6);
        return (List) y8.a_2.Q(this.database, true, false, query);
    }

    @Override
    public List<TaskReminderView> getAllTaskReminders() {
        v0_2 query = new v0_2(7);
        return (List) y8.a_2.Q(this.database, true, false, query);
    }

    @Override
    public TaskReminderView getTaskReminderByTaskId(long taskId) {
        // The result is cast to a single view. Because of the join, a task with several reminders
        // may have more than one matching row.
        i6.h_2 query = new i6.h_2(taskId, 5);
        return (TaskReminderView) y8.a_2.Q(this.database, true, false, query);
    }
}
