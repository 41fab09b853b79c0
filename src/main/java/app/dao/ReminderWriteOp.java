package app.dao;

import app.model.TaskReminder;

import app.functions.l_2;

/**
 * Transaction body for a reminder write: kind 0 inserts, 1 updates, anything else deletes.
 */
public final class ReminderWriteOp implements l_2 {
    public final int kind;
    public final ReminderDaoImpl dao;
    public final TaskReminder reminder;

    public ReminderWriteOp(ReminderDaoImpl dao, TaskReminder taskReminder, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.reminder = taskReminder;
    }

    /**
     * The return type depends on the kind: an insert returns what the insert adapter gives back,
     * which the DAO reads as a Number row id. Update and delete return the shared i7.l_2.a value.
     */
    @Override
    public final Object d(Object arg) {
        int op = this.kind;
        k2.a_2 _connection = (k2.a_2) arg;
        switch (op) {
            case 0:
                return this.dao.insertAdapter.f(_connection, this.reminder);
            case 1:
                this.dao.updateAdapter.e(_connection, this.reminder);
                return i7.l_2.a;
            // Every kind other than 0 or 1 deletes, so ReminderDaoImpl passes 2 here.
            default:
                this.dao.deleteAdapter.e(_connection, this.reminder);
                return i7.l_2.a;
        }
    }
}
