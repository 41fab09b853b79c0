package app.dao;

import app.model.Task;
import app.model.TaskReminder;

/**
 * Binds delete and update statements; kinds 0 and 1 handle reminders, 2 and above tasks.
 */
public final class EntityDeleteUpdateAdapter extends b2.c_2 {
    public final int kind;

    public EntityDeleteUpdateAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Update kinds bind the id twice: once as the new id in SET and again, last, for the WHERE
     * match. A reminder update binds ten values and a task update binds five.
     */
    @Override
    public final void a(k2.c_2 statement, Object value) {
        switch (this.kind) {
            case 0:
                TaskReminder entity = (TaskReminder) value;
                statement.a(1, entity.id);
                return;
            case 1:
                TaskReminder entity2 = (TaskReminder) value;
                long reminderId = entity2.id;
                statement.a(1, reminderId);
                statement.a(2, entity2.taskId);
                statement.a(3, entity2.year);
                statement.a(4, entity2.month);
                statement.a(5, entity2.day);
                statement.a(6, entity2.hour);
                statement.a(7, entity2.minute);
                statement.a(8, entity2.time);
                statement.a(9, entity2.notificationId);
                // The tenth placeholder is the WHERE id, so the row is matched by the id it
                // already has.
                statement.a(10, reminderId);
                return;
            case 2:
                Task task = (Task) value;
                statement.a(1, task.id);
                return;
            case 3:
                Task task2 = (Task) value;
                long taskId = task2.id;
                statement.a(1, taskId);
                statement.p(2, task2.name);
                statement.a(3, (long) (task2.status ? 1 : 0));
                statement.a(4, task2.sortOrder);
                statement.a(5, taskId);
                return;
            // Kind 4 binds the same values as kind 3; only the conflict clause in b() differs.
            default:
                Task task3 = (Task) value;
                long taskId2 = task3.id;
                statement.a(1, taskId2);
                statement.p(2, task3.name);
                statement.a(3, (long) (task3.status ? 1 : 0));
                statement.a(4, task3.sortOrder);
                statement.a(5, taskId2);
                return;
        }
    }

    @Override
    public final String b() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `table_reminder` WHERE `id` = ?";
            case 1:
                return "UPDATE OR ABORT `table_reminder` SET `id` = ?,`task_id` = ?,`reminder_year` = ?,`reminder_month` = ?,`reminder_day` = ?,`reminder_hour` = ?,`reminder_minute` = ?,`reminder_time` = ?,`notification_id` = ? WHERE `id` = ?";
            case 2:
                return "DELETE FROM `table_task` WHERE `id` = ?";
            case 3:
                return "UPDATE OR ABORT `table_task` SET `id` = ?,`name` = ?,`status` = ?,`sort_order` = ? WHERE `id` = ?";
            default:
                // OR REPLACE drops any row that conflicts with the new values instead of failing
                // the statement as OR ABORT does.
                return "UPDATE OR REPLACE `table_task` SET `id` = ?,`name` = ?,`status` = ?,`sort_order` = ? WHERE `id` = ?";
        }
    }
}
