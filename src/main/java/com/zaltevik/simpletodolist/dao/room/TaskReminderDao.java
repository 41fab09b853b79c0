/*
 * Declares reads that return tasks joined with their reminders as TaskReminderView: LiveData lists
 * filtered by a search term, plain lists, and a lookup by task id.
 */
package com.zaltevik.simpletodolist.dao.room;

import androidx.lifecycle.LiveData;

import com.zaltevik.simpletodolist.ui.TaskReminderView;

import java.util.List;

public interface TaskReminderDao {
    LiveData<List<TaskReminderView>> getUnTickedTaskRemindersLive(String searchTerm);

    LiveData<List<TaskReminderView>> getAllTaskRemindersLive(String searchTerm);

    List<TaskReminderView> getUnTickedTaskReminders();

    List<TaskReminderView> getAllTaskReminders();

    TaskReminderView getTaskReminderByTaskId(long taskId);
}
