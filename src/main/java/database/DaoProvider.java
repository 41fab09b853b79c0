/*
 * Supplies a DAO for the given database through Function0.invoke(), choosing the implementation by
 * kind: 0 gives the task DAO, 1 the reminder DAO.
 */
package database;

import com.zaltevik.simpletodolist.util.db.SimpleToDoListDatabase_Impl;

import app.dao.ReminderDaoImpl;
import app.dao.TaskDaoImpl;
import app.dao.TaskReminderDaoImpl;

import kotlin.jvm.functions.Function0;

public final class DaoProvider implements Function0 {
    // Selects which DAO implementation invoke() creates.
    public final int kind;
    public final SimpleToDoListDatabase_Impl database;

    public DaoProvider(SimpleToDoListDatabase_Impl database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        SimpleToDoListDatabase_Impl database = this.database;
        switch (kind) {
            case 0:
                return new TaskDaoImpl(database);
            case 1:
                return new ReminderDaoImpl(database);
            // Any other kind, including negative values, falls through to the task-reminder DAO.
            // Each call to invoke() builds a new instance; none is cached.
            default:
                return new TaskReminderDaoImpl(database);
        }
    }
}
