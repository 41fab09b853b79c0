/*
 * Runs one task-related operation chosen by opCode, intended as a Kotlin lambda over a settings
 * object or a database connection. The long field is the operation's one bound value: a task id
 * for the lookups and deletes, a time cutoff for the reminder purge, and the setting value for
 * opCode 0. Every SQL branch prepares a single statement, binds the long to its only parameter,
 * and closes the statement even when reading fails.
 */
package app.runtime;

import com.zaltevik.simpletodolist.ui.TaskReminderView;

import kotlin.jvm.functions.Function1;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

import model.Task;

import settings.MutableSettings;

import kotlin.Unit;

/**
 * opCode picks the operation. For opCode 0 the argument is MutableSettings; for all others it is a
 * SQLiteConnection.
 */
public final class TaskQueryFunction implements Function1 {
    public final int opCode;
    public final long taskId;

    public TaskQueryFunction(final long taskId, final int opCode) {
        this.opCode = opCode;
        this.taskId = taskId;
    }

    @Override
    public final Object invoke(final Object o) {
        switch(this.opCode) {
            case 0: {
                final MutableSettings settings = (MutableSettings)o;
                // Returns null rather than Unit.INSTANCE.
                settings.set(HeartBeatStorage.globalHeartBeatKey, taskId);
                return null;
            }
            // Java picks the case by value, not position, so this branch runs only for opCodes
            // other than 0 through 4, even though it appears before cases 2, 3 and 4.
            default:
                SQLiteConnection viewConnection = (SQLiteConnection)o;
                Intrinsics.checkNotNullParameter(viewConnection, "_connection");
                // The left join keeps the task row even when the task has no reminder.
                String _sql = "select t.name as taskName, t.status as taskStatus, t.sort_order as taskSortOrder,r.id as reminderId, r.task_id as taskId, r.reminder_year as year, r.reminder_month as month, r.reminder_day as day, r.reminder_hour as hour, r.reminder_minute as minute, r.reminder_time as time, r.notification_id as notificationId from table_task t left join table_reminder r on t.id = r.task_id where t.id = ?";
                final SQLiteStatement viewStatement = viewConnection.prepare(_sql);

                TaskReminderView reminderView;
                try {
                    viewStatement.bindLong(1, this.taskId);
                    // A missing task is an error here, not a null result.
                    if(!viewStatement.step()) {
                        throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <" + "com.zaltevik.simpletodolist.ui.TaskReminderView" + ">.");
                    }

                    // Columns are read by position, so their order must match the select list
                    // exactly: name, status, sort order, reminder id, task id, then date parts,
                    // time and notification id.
                    String taskName = viewStatement.getText(0);
                    // SQLite stores the flag as an integer; any non-zero value reads as true.
                    boolean taskStatus = (int) viewStatement.getLong(1) != 0;
                    int taskSortOrder = (int) viewStatement.getLong(2);
                    long reminderId = viewStatement.getLong(3);
                    long reminderTaskId = viewStatement.getLong(4);
                    int year = (int) viewStatement.getLong(5);
                    int month = (int) viewStatement.getLong(6);
                    int day = (int) viewStatement.getLong(7);
                    int hour = (int) viewStatement.getLong(8);
                    int minute = (int) viewStatement.getLong(9);
                    long time = viewStatement.getLong(10);
                    int notificationId = (int) viewStatement.getLong(11);

                    reminderView = new TaskReminderView(reminderTaskId, taskName, taskStatus, taskSortOrder, reminderId, year, month, day, hour, minute, time, notificationId);
                } finally {
                    // Closing in finally releases the statement whether the row was read or an
                    // exception was thrown.
                    viewStatement.close();
                }

                return reminderView;

            // Removes every reminder whose reminder_time is at or below the bound value; for
            // example, a bound of 1000 removes reminders at 1000 and 999 but keeps 1001.
            case 2: {
                final SQLiteConnection connection = (SQLiteConnection) o;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                String deleteSql = "delete from table_reminder where reminder_time <= ?";
                final SQLiteStatement statement = connection.prepare(deleteSql);

                try {
                    statement.bindLong(1, (long) this.taskId);
                    statement.step();
                } finally {
                    statement.close();
                }

                // Unit.INSTANCE is the Kotlin value of a lambda that returns nothing.
                return Unit.INSTANCE;
            }
            case 3: {
                final SQLiteConnection connection = (SQLiteConnection) o;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                String selectSql = "select * from table_task where id = ?";
                final SQLiteStatement statement = connection.prepare(selectSql);

                boolean status;
                try {
                    statement.bindLong(1, (long) this.taskId);
                    // select * leaves the column order to the table definition, so columns are
                    // looked up by name, and a missing column throws before any row is read.
                    final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                    final int _cursorIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "status");
                    final int _cursorIndexOfSortOrder = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sort_order");
                    if (!statement.step()) {
                        throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <" + "com.zaltevik.simpletodolist.model.`data`.Task" + ">.");
                    }

                    final long _tmpId = statement.getLong((int) _cursorIndexOfId);
                    final String _tmpName = statement.getText(_cursorIndexOfName);
                    final int _tmpStatus = (int) statement.getLong((int) _cursorIndexOfStatus);
                    if (_tmpStatus != 0) {
                        status = true;
                    } else {
                        status = false;
                    }
                    final int _tmpSortOrder = (int) statement.getLong((int) _cursorIndexOfSortOrder);
                    return new Task(_tmpName, _tmpSortOrder, _tmpId, status);
                } finally {
                    statement.close();
                }
            }
            // Deletes the task row with the bound id; reminders are handled separately in case 1.
            case 4: {
                final SQLiteConnection connection = (SQLiteConnection)o;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                String deleteSql = "delete from table_task where id = ?";
                final SQLiteStatement statement = connection.prepare(deleteSql);

                try {
                    statement.bindLong(1, this.taskId);
                    statement.step();
                } finally {
                    statement.close();
                }

                return Unit.INSTANCE;
            }
            // Deletes all reminders belonging to the bound task id, leaving the task row itself in
            // place.
            case 1:
                SQLiteConnection reminderConnection = (SQLiteConnection)o;
                Intrinsics.checkNotNullParameter(reminderConnection, "_connection");
                String _sql2 = "delete from table_reminder where task_id = ?";
                final SQLiteStatement reminderStatement = reminderConnection.prepare(_sql2);

                try {
                    reminderStatement.bindLong(1, this.taskId);
                    reminderStatement.step();
                } finally {
                    reminderStatement.close();
                }

                return Unit.INSTANCE;
        }
    }
}
