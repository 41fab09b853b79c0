/*
 * Performs one task write on the connection Room supplies, using the adapters held by the
 * TaskDaoImpl it was built with.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;

import model.Task;

import kotlin.jvm.functions.Function1;

/**
 * Transaction body for a task write: kind 0 deletes, 1 inserts, anything else updates.
 */
public final class TaskWriteOp implements Function1 {
    public final int kind;
    public final TaskDaoImpl dao;
    public final Task task;

    public TaskWriteOp(TaskDaoImpl taskDaoImpl, Task task, int kind) {
        this.kind = kind;
        this.dao = taskDaoImpl;
        this.task = task;
    }

    @Override
    public final Object invoke(Object arg) {
        int op = this.kind;
        SQLiteConnection _connection = (SQLiteConnection) arg;
        switch (op) {
            case 0:
                this.dao.deleteAdapter.handle(_connection, this.task);
                return kotlin.Unit.INSTANCE;
            case 1:
                // Only the insert returns a value, the new row id from insertAndReturnId, which
                // TaskDaoImpl.insert unboxes; delete and update return Unit.
                return this.dao.insertAdapter.insertAndReturnId(_connection, this.task);
            default:
                // Any kind other than 0 or 1 uses the OR ABORT update, not replaceAdapter.
                this.dao.updateAdapter.handle(_connection, this.task);
                return kotlin.Unit.INSTANCE;
        }
    }
}
