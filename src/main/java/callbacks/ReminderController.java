package callbacks;

import com.zaltevik.simpletodolist.ui.TaskReminderView;

/**
 * What a task row asks of the screen that shows it.
 */
public interface ReminderController {
    /**
     * The reminder id is an int, unlike the long task ids used elsewhere.
     */
    void cancelReminder(int id);

    void openEditDialog(TaskReminderView taskReminderView);

    void openReminderDialog(TaskReminderView taskReminderView);

    void showAd();
}
