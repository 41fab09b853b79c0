/*
 * Sets the name of the task row with a given id, run by TaskDaoImpl.updateTaskNameById through
 * DBUtil.performBlocking in a write transaction.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Renames one task.
 */
public final class TaskNameUpdateOp implements Function1 {
    public final long taskId;
    public final String taskName;

    public TaskNameUpdateOp(String taskName, long taskId) {
        this.taskName = taskName;
        this.taskId = taskId;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
            String name = this.taskName;
            long id = this.taskId;
            SQLiteConnection _connection = (SQLiteConnection) arg;
            // An id that matches no row changes nothing and raises no error; the result of step()
            // is ignored.
            SQLiteStatement _stmt = _connection.prepare("update table_task set name = ? where id = ?");
            try {
                _stmt.bindText(1, name);
                _stmt.bindLong(2, id);
                _stmt.step();
            } finally {
                // Closing in finally releases the prepared statement even when binding or stepping
                // throws.
                _stmt.close();
            }
            return kotlin.Unit.INSTANCE;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
