/*
 * Packages one task's status change as a Runnable whose fields are fixed at construction; run
 * passes status and taskId unchanged to updateStatusByTaskId, status first.
 */
package jobs;

import com.zaltevik.simpletodolist.repository.TaskRepository;

/**
 * Ticks or unticks one task.
 */
public final class TaskStatusRunnable implements Runnable {
    public final TaskRepository repository;
    public final boolean status;
    public final long taskId;

    public TaskStatusRunnable(TaskRepository repository, boolean status, long taskId) {
        this.repository = repository;
        this.status = status;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        this.repository.taskDao.updateStatusByTaskId(this.status, this.taskId);
    }
}
