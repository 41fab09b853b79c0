/*
 * Defers a batch task update until run: the list is kept as the same reference, and run passes it
 * whole to the task DAO's update, so edits made to it before run are included.
 */
package tasks;

import com.zaltevik.simpletodolist.repository.TaskRepository;

import java.util.List;

/**
 * Writes a batch of changed tasks (kind 1) in one transaction.
 */
public final class TaskListRunnable implements Runnable {
    public final int kind;
    public final TaskRepository repository;
    public final List tasks;

    public TaskListRunnable(int kind, TaskRepository repository, List tasks) {
        this.kind = kind;
        this.repository = repository;
        this.tasks = tasks;
    }

    @Override
    public final void run() {
        this.repository.taskDao.update(this.tasks);
    }
}
