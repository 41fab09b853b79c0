package app.dao;

import app.functions.l_2;

/**
 * Renames one task.
 */
public final class TaskNameUpdateOp implements l_2 {
    public final long taskId;
    public final String taskName;

    /**
     * The arguments come in the reverse order of TaskDaoImpl.updateTaskNameById, which takes the
     * id first.
     */
    public TaskNameUpdateOp(String taskName, long taskId) {
        this.taskName = taskName;
        this.taskId = taskId;
    }

    @Override
    public final Object d(Object arg) {
        try {
            String name = this.taskName;
            long id = this.taskId;
            k2.a_2 _connection = (k2.a_2) arg;
            k2.c_2 _stmt = _connection.N("update table_task set name = ? where id = ?");
            try {
                _stmt.p(1, name);
                _stmt.a(2, id);
                // If the id matches no row, nothing changes and nothing is reported.
                _stmt.L();
            } finally {
                _stmt.close();
            }
            return i7.l_2.a;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
