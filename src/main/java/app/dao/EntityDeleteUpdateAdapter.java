/*
 * Supplies Room with the SQL and the bindings for deleting or updating one reminder or task row,
 * picked by the kind fixed at construction. Room prepares the statement from createQuery() and
 * then calls bind() to fill its placeholders, so both switches must map each kind to the same
 * statement shape. ReminderDaoImpl creates kinds 0 and 1, and TaskDaoImpl creates kinds 2, 3 and
 * 4.
 */
package app.dao;

import androidx.sqlite.SQLiteStatement;

import model.Task;
import model.TaskReminder;

/**
 * Binds delete and update statements; kinds 0 and 1 handle reminders, 2 and above tasks.
 */
public final class EntityDeleteUpdateAdapter extends androidx.room.EntityDeleteOrUpdateAdapter {
    /**
     * Chooses both the statement and the binding; any value outside 0 to 3, negatives included,
     * falls to the task update with OR REPLACE.
     */
    public final int kind;

    public EntityDeleteUpdateAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void bind(SQLiteStatement statement, Object value) {
        // The entity is cast to the type its kind expects, so passing a task to a reminder kind
        // fails with ClassCastException before anything is bound.
        switch (this.kind) {
            case 0:
                TaskReminder entity = (TaskReminder) value;
                statement.bindLong(1, entity.id);
                return;
            case 1:
                TaskReminder entity2 = (TaskReminder) value;
                // The id is bound twice, at 1 for the SET list and at 10 for WHERE, so the row
                // keeps its key; for id 7 both placeholders get 7.
                long reminderId = entity2.id;
                statement.bindLong(1, reminderId);
                statement.bindLong(2, entity2.taskId);
                statement.bindLong(3, entity2.year);
                statement.bindLong(4, entity2.month);
                statement.bindLong(5, entity2.day);
                statement.bindLong(6, entity2.hour);
                statement.bindLong(7, entity2.minute);
                statement.bindLong(8, entity2.time);
                statement.bindLong(9, entity2.notificationId);
                statement.bindLong(10, reminderId);
                return;
            case 2:
                Task task = (Task) value;
                statement.bindLong(1, task.id);
                return;
            case 3:
                Task task2 = (Task) value;
                long taskId = task2.id;
                statement.bindLong(1, taskId);
                statement.bindText(2, task2.name);
                // The boolean status is stored as the integer 1 or 0.
                statement.bindLong(3, (long) (task2.status ? 1 : 0));
                statement.bindLong(4, task2.sortOrder);
                statement.bindLong(5, taskId);
                return;
            // Kind 4 binds the same values as kind 3; only the conflict clause in createQuery() differs.
            default:
                Task task3 = (Task) value;
                long taskId2 = task3.id;
                statement.bindLong(1, taskId2);
                statement.bindText(2, task3.name);
                statement.bindLong(3, (long) (task3.status ? 1 : 0));
                statement.bindLong(4, task3.sortOrder);
                statement.bindLong(5, taskId2);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `table_reminder` WHERE `id` = ?";
            case 1:
                return "UPDATE OR ABORT `table_reminder` SET `id` = ?,`task_id` = ?,`reminder_year` = ?,`reminder_month` = ?,`reminder_day` = ?,`reminder_hour` = ?,`reminder_minute` = ?,`reminder_time` = ?,`notification_id` = ? WHERE `id` = ?";
            case 2:
                return "DELETE FROM `table_task` WHERE `id` = ?";
            // ABORT stops the statement with an error on a constraint conflict, while the default
            // branch's REPLACE removes the conflicting rows and applies the update.
            case 3:
                return "UPDATE OR ABORT `table_task` SET `id` = ?,`name` = ?,`status` = ?,`sort_order` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR REPLACE `table_task` SET `id` = ?,`name` = ?,`status` = ?,`sort_order` = ? WHERE `id` = ?";
        }
    }
}
