/*
 * Declares the reminder table operations: an insert that returns a long, update, delete by object,
 * and deletes by reminder time or by task id.
 */
package com.zaltevik.simpletodolist.dao.room;

import model.TaskReminder;

public interface ReminderDao {
    long insert(TaskReminder reminder);

    void update(TaskReminder reminder);

    void delete(TaskReminder reminder);

    void deleteReminderByTime(long reminderTime);

    void deleteReminderByTaskId(long taskId);
}
