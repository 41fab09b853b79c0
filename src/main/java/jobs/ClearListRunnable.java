/*
 * Wraps a bulk delete of completed tasks as a Runnable, with the repository and kind fixed at
 * construction; each run makes one deleteCompletedTasks call on that repository's taskDao.
 */
package jobs;

import com.zaltevik.simpletodolist.repository.TaskRepository;

/**
 * Deletes every ticked task (kind 2).
 */
public final class ClearListRunnable implements Runnable {
    public final TaskRepository repository;
    public final int kind;

    public ClearListRunnable(TaskRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.repository.taskDao.deleteCompletedTasks();
    }
}
