/*
 * Supplies Room with the insert SQL and its bindings for one reminder or one task row, chosen by
 * the kind fixed at construction. ReminderDaoImpl uses kind 0 and TaskDaoImpl kind 1. Room
 * prepares createQuery(), calls bind() and runs the insert.
 */
package app.dao;

import androidx.sqlite.SQLiteStatement;

import model.Task;
import model.TaskReminder;

/**
 * Binds entity columns into insert statements; kind 0 handles reminders, any other kind tasks.
 */
public final class EntityInsertAdapter extends androidx.room.EntityInsertAdapter {
    public final int kind;

    public EntityInsertAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Indexes must match the column order in createQuery(); the reminder insert binds nine values and the
     * task insert four.
     */
    @Override
    public final void bind(SQLiteStatement statement, Object value) {
        // Any kind other than 0 takes the task branch, so the entity must be a Task there or the
        // cast fails.
        switch (this.kind) {
            case 0:
                TaskReminder entity = (TaskReminder) value;
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.taskId);
                statement.bindLong(3, entity.year);
                statement.bindLong(4, entity.month);
                statement.bindLong(5, entity.day);
                statement.bindLong(6, entity.hour);
                statement.bindLong(7, entity.minute);
                statement.bindLong(8, entity.time);
                statement.bindLong(9, entity.notificationId);
                return;
            default:
                Task task = (Task) value;
                statement.bindLong(1, task.id);
                statement.bindText(2, task.name);
                statement.bindLong(3, (long) (task.status ? 1 : 0));
                statement.bindLong(4, task.sortOrder);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // nullif(?, 0) turns a bound id of 0 into NULL, so a new entity with id 0 is
                // inserted with a NULL id rather than 0, while a nonzero id such as 12 is stored
                // as 12; OR ABORT makes a key clash raise an error.
                return "INSERT OR ABORT INTO `table_reminder` (`id`,`task_id`,`reminder_year`,`reminder_month`,`reminder_day`,`reminder_hour`,`reminder_minute`,`reminder_time`,`notification_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR ABORT INTO `table_task` (`id`,`name`,`status`,`sort_order`) VALUES (nullif(?, 0),?,?,?)";
        }
    }
}
