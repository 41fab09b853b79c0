/*
 * Carries one reminder write as a Runnable: the repository, reminder and kind are fixed at
 * construction, and run chooses the DAO call from kind.
 */
package jobs;

import com.zaltevik.simpletodolist.repository.ReminderRepository;

import model.TaskReminder;

/**
 * Kind 1 inserts the reminder; any other kind updates it.
 */
public final class ReminderRunnable implements Runnable {
    public final ReminderRepository repository;
    public final TaskReminder reminder;
    public final int kind;

    public ReminderRunnable(ReminderRepository repository, TaskReminder reminder, int kind) {
        this.repository = repository;
        this.reminder = reminder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only a kind of exactly 1 inserts; kind 0 or 2 takes the update branch, so an
        // unrecognized kind never creates a new row.
        if (this.kind == 1) {
            this.repository.reminderDao.insert(this.reminder);
        } else {
            this.repository.reminderDao.update(this.reminder);
        }
    }
}
