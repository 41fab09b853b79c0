package app.dao;

import app.model.TaskReminder;

import b2.h0_2;

import com.zaltevik.simpletodolist.dao.room.ReminderDao;

/**
 * Implementation of {@link ReminderDao} on the database given at construction.
 */
public final class ReminderDaoImpl implements ReminderDao {

    public final h0_2 database;
    public final EntityInsertAdapter insertAdapter;
    public final EntityDeleteUpdateAdapter deleteAdapter;
    public final EntityDeleteUpdateAdapter updateAdapter;

    /**
     * Fixes the adapter kinds for reminders: insert kind 0, delete kind 0 and update kind 1. Kinds
     * 2 and above on the delete/update adapter bind Task, so the casts would fail on a
     * TaskReminder.
     */
    public ReminderDaoImpl(h0_2 database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(0);
        this.deleteAdapter = new EntityDeleteUpdateAdapter(0);
        this.updateAdapter = new EntityDeleteUpdateAdapter(1);
    }

    // ---- Reminder write methods -------------------------------------------------------

    @Override
    public long insert(TaskReminder reminder) {
        // Each write runs through y8.a_2.Q with false and true, the same flags as every other
        // write here; the reads pass true and false. The insert result is unboxed to the row id.
        return ((Number) y8.a_2.Q(this.database, false, true,
                new ReminderWriteOp(this, reminder, 0))).longValue();
    }

    @Override
    public void update(TaskReminder reminder) {
        y8.a_2.Q(this.database, false, true,
                new ReminderWriteOp(this, reminder, 1));
    }

    @Override
    public void delete(TaskReminder reminder) {
        y8.a_2.Q(this.database, false, true,
                new ReminderWriteOp(this, reminder, 2));
    }

    @Override
    public void deleteReminderByTime(long reminderTime) {
        // The second argument picks the i6.h_2 variant: 2 here deletes by reminder time, and 1
        // below deletes by task id.
        i6.h_2 function = new i6.h_2(reminderTime, 2);
        y8.a_2.Q(this.database, false, true, function);
    }

    @Override
    public void deleteReminderByTaskId(long taskId) {
        i6.h_2 function = new i6.h_2(taskId, 1);
        y8.a_2.Q(this.database, false, true, function);
    }
}
