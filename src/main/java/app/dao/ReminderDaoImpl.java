package app.dao;

import androidx.room.util.DBUtil;
import app.runtime.TaskQueryFunction;

import model.TaskReminder;

import androidx.room.RoomDatabase;

import com.zaltevik.simpletodolist.dao.room.ReminderDao;

/**
 * Implementation of {@link ReminderDao} on the database given at construction.
 */
public final class ReminderDaoImpl implements ReminderDao {

    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final EntityDeleteUpdateAdapter deleteAdapter;
    public final EntityDeleteUpdateAdapter updateAdapter;

    /**
     * Fixes the adapter kinds for reminders: insert kind 0, delete kind 0 and update kind 1. Kinds
     * 2 and above on the delete/update adapter bind Task, so the casts would fail on a
     * TaskReminder.
     */
    public ReminderDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(0);
        this.deleteAdapter = new EntityDeleteUpdateAdapter(0);
        this.updateAdapter = new EntityDeleteUpdateAdapter(1);
    }

    // ---- Reminder write methods -------------------------------------------------------

    @Override
    public long insert(TaskReminder reminder) {
        // Each write runs through DBUtil.performBlocking with false and true, the same flags as
        // every other write here; the reads pass true and false. The insert result is unboxed to
        // the row id.
        return ((Number) DBUtil.performBlocking(this.database, false, true,
                new ReminderWriteOp(this, reminder, 0))).longValue();
    }

    @Override
    public void update(TaskReminder reminder) {
        DBUtil.performBlocking(this.database, false, true,
                new ReminderWriteOp(this, reminder, 1));
    }

    @Override
    public void delete(TaskReminder reminder) {
        DBUtil.performBlocking(this.database, false, true,
                new ReminderWriteOp(this, reminder, 2));
    }

    @Override
    public void deleteReminderByTime(long reminderTime) {
        // The second argument picks the TaskQueryFunction variant: 2 here deletes by reminder time, and 1
        // below deletes by task id.
        TaskQueryFunction function = new TaskQueryFunction(reminderTime, 2);
        DBUtil.performBlocking(this.database, false, true, function);
    }

    @Override
    public void deleteReminderByTaskId(long taskId) {
        TaskQueryFunction function = new TaskQueryFunction(taskId, 1);
        DBUtil.performBlocking(this.database, false, true, function);
    }
}
