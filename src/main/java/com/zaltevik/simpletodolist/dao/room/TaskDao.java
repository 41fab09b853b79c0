/*
 * Declares the task table operations: reads of all tasks or one by id, insert, updates of a task,
 * a list, a name or a status, deletes, and two LiveData queries filtered by a search term.
 */
package com.zaltevik.simpletodolist.dao.room;

import androidx.lifecycle.LiveData;

import java.util.List;

import model.Task;

public interface TaskDao {
    List<Task> getAllTasks();

    Task getTaskById(long taskId);

    long insert(Task task);

    void update(Task task);

    void update(List tasks);

    void delete(Task task);

    void deleteById(long taskId);

    void deleteCompletedTasks();

    void updateTaskNameById(long taskId, String taskName);

    void updateStatusByTaskId(boolean completed, long taskId);

    LiveData getAllTasksLive(String searchTerm);

    LiveData getUntickedTasksLive(String searchTerm);
}
