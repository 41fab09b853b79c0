/*
 * Runs as a transaction body on an open SQLite connection. invoke casts its argument to that
 * connection, gives the stored task list to the DAO's update adapter for one batch update, and
 * returns Unit.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Transaction body that updates a whole list of tasks (kind 1).
 */
public final class TaskListUpdateOp implements Function1 {
    public final int kind;
    public final TaskDaoImpl dao;
    public final List tasks;

    public TaskListUpdateOp(int kind, TaskDaoImpl dao, List tasks) {
        this.kind = kind;
        this.dao = dao;
        this.tasks = tasks;
    }

    @Override
    public final Object invoke(Object arg) {
        this.dao.updateAdapter.handleMultiple((SQLiteConnection) arg, this.tasks);
        return Unit.INSTANCE;
    }
}
