package jobs;

import com.zaltevik.simpletodolist.repository.ReminderRepository;
import com.zaltevik.simpletodolist.repository.TaskRepository;

/**
 * A repository write that takes one long: kind 0 deletes reminders due at or before a time, kind 1
 * deletes a task's reminders, and any other kind deletes a task.
 */
public final class RepositoryLongRunnable implements Runnable {
    /**
     * Typed Object because kind picks the repository: ReminderRepository for 0 and 1,
     * TaskRepository for anything else.
     */
    public final Object repository;
    public final long value;
    public final int kind;

    public RepositoryLongRunnable(Object repository, long value, int kind) {
        this.repository = repository;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // A repository of the wrong type for kind throws ClassCastException here at run time, not
        // at construction.
        switch (this.kind) {
            case 0:
                ((ReminderRepository) this.repository).reminderDao.deleteReminderByTime(this.value);
                return;
            case 1:
                ((ReminderRepository) this.repository).reminderDao.deleteReminderByTaskId(this.value);
                return;
            default:
                ((TaskRepository) this.repository).taskDao.deleteById(this.value);
        }
    }
}
