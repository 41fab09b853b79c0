package app.dao;

import androidx.sqlite.SQLiteConnection;

import model.TaskReminder;

import kotlin.jvm.functions.Function1;

/**
 * Transaction body for a reminder write: kind 0 inserts, 1 updates, anything else deletes.
 */
public final class ReminderWriteOp implements Function1 {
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
     * which the DAO reads as a Number row id. Update and delete return the shared kotlin.Unit.INSTANCE value.
     */
    @Override
    public final Object invoke(Object arg) {
        int op = this.kind;
        SQLiteConnection _connection = (SQLiteConnection) arg;
        switch (op) {
            case 0:
                return this.dao.insertAdapter.insertAndReturnId(_connection, this.reminder);
            case 1:
                this.dao.updateAdapter.handle(_connection, this.reminder);
                return kotlin.Unit.INSTANCE;
            // Every kind other than 0 or 1 deletes, so ReminderDaoImpl passes 2 here.
            default:
                this.dao.deleteAdapter.handle(_connection, this.reminder);
                return kotlin.Unit.INSTANCE;
        }
    }
}
