package app.dao;

import app.model.Task;
import app.model.TaskReminder;

/**
 * Binds entity columns into insert statements; kind 0 handles reminders, any other kind tasks.
 */
public final class EntityInsertAdapter extends b2.c_2 {
    public final int kind;

    public EntityInsertAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Indexes must match the column order in b(); the reminder insert binds nine values and the
     * task insert four.
     */
    @Override
    public final void a(k2.c_2 statement, Object value) {
        switch (this.kind) {
            case 0:
                TaskReminder entity = (TaskReminder) value;
                statement.a(1, entity.id);
                statement.a(2, entity.taskId);
                statement.a(3, entity.year);
                statement.a(4, entity.month);
                statement.a(5, entity.day);
                statement.a(6, entity.hour);
                statement.a(7, entity.minute);
                statement.a(8, entity.time);
                statement.a(9, entity.notificationId);
                return;
            default:
                Task task = (Task) value;
                statement.a(1, task.id);
                statement.p(2, task.name);
                // The boolean status is stored as 1 or 0 because the column holds an integer.
                statement.a(3, (long) (task.status ? 1 : 0));
                statement.a(4, task.sortOrder);
                return;
        }
    }

    @Override
    public final String b() {
        switch (this.kind) {
            case 0:
                // The nullif(?, 0) in the id slot turns an id of 0 into NULL. The database then
                // assigns a new id, so an unsaved entity with id 0 gets a fresh row instead of
                // colliding on 0.
                return "INSERT OR ABORT INTO `table_reminder` (`id`,`task_id`,`reminder_year`,`reminder_month`,`reminder_day`,`reminder_hour`,`reminder_minute`,`reminder_time`,`notification_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR ABORT INTO `table_task` (`id`,`name`,`status`,`sort_order`) VALUES (nullif(?, 0),?,?,?)";
        }
    }
}
