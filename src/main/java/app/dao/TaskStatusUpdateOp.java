/*
 * Writes a task's completion flag as 1 or 0 to its row, run by TaskDaoImpl.updateStatusByTaskId
 * inside a write transaction.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Sets the status of one task.
 */
public final class TaskStatusUpdateOp implements Function1 {
    public final boolean completed;
    public final long taskId;

    public TaskStatusUpdateOp(long taskId, boolean completed) {
        this.completed = completed;
        this.taskId = taskId;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
            // true becomes 1 and false 0, the same encoding the adapters use when binding
            // Task.status.
            int status = this.completed ? 1 : 0;
            long id = this.taskId;
            SQLiteConnection _connection = (SQLiteConnection) arg;
            SQLiteStatement _stmt = _connection.prepare("update table_task set status = ? where id = ?");
            long _tmp = status;
            try {
                _stmt.bindLong(1, _tmp);
                _stmt.bindLong(2, id);
                // Updating an id with no row changes nothing; the result of step() is not checked.
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return kotlin.Unit.INSTANCE;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions pass through
        // without a throws clause.
        throw (T) thrown;
    }
}
