/*
 * Handles the popup menu of one task row. It reads the row's current TaskReminderView from the
 * holder and routes the chosen item to the holder's ReminderController or its repositories. Add
 * and edit reminder open the reminder dialog; cancel reminder removes the stored reminder and its
 * notification; delete removes the task and any reminder; edit opens the edit dialog. Each handled
 * item returns true. If the holder has no data bound yet, each handled branch throws an
 * uninitialized-property error.
 */
package ui.handlers;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.zaltevik.simpletodolist.R;
import com.zaltevik.simpletodolist.repository.ReminderRepository;
import com.zaltevik.simpletodolist.ui.TaskReminderView;
import com.zaltevik.simpletodolist.ui.TaskViewHolder;

import callbacks.ReminderController;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final TaskViewHolder holder;

    public ReminderMenuItemListener(TaskViewHolder taskViewHolder) {
        this.holder = taskViewHolder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int position = TaskViewHolder.NO_POSITION;
        int itemId = item.getItemId();
        TaskViewHolder taskViewHolder = this.holder;
        switch (itemId) {
            // Adding and editing a reminder share one path, both opening the reminder dialog for
            // the row's data.
            case R.id.action_add_reminder:
            case R.id.action_edit_reminder:
                ReminderController reminderController = taskViewHolder.listener;
                TaskReminderView taskReminderView = taskViewHolder.data;
                if (taskReminderView != null) {
                    reminderController.openReminderDialog(taskReminderView);
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            case R.id.action_cancel_reminder:
                ReminderRepository reminderRepository = taskViewHolder.reminderRepository;
                TaskReminderView cancelledTask = taskViewHolder.data;
                if (cancelledTask != null) {
                    // The stored reminder is deleted by task id first, then the scheduled
                    // notification is cancelled by its notification id. The task itself stays.
                    reminderRepository.deleteReminderByTaskId(cancelledTask.getTaskId());
                    ReminderController cancelController = taskViewHolder.listener;
                    TaskReminderView cancelledReminder = taskViewHolder.data;
                    if (cancelledReminder != null) {
                        cancelController.cancelReminder(cancelledReminder.getNotificationId());
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("data");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            case R.id.action_delete:
                // The context comes from the row's view and is used only for the toast.
                Context context = taskViewHolder.itemView.getContext();
                TaskReminderView deletedTask = taskViewHolder.data;
                if (deletedTask != null) {
                    // The name is read before the task is deleted.
                    Toast.makeText(context, "Deleted: " + deletedTask.getTaskName(), Toast.LENGTH_SHORT).show();
                    TaskReminderView taskForId = taskViewHolder.data;
                    if (taskForId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("data");
                        throw null;
                    }
                    // The task id is captured once, so the reminder and task deletions below use
                    // the same id.
                    long taskId = taskForId.getTaskId();
                    TaskReminderView taskForReminder = taskViewHolder.data;
                    if (taskForReminder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("data");
                        throw null;
                    }
                    // A reminder id above zero marks a task that has a reminder, and only then are
                    // its notification cancelled and its reminder removed. For example, reminder
                    // id 0 skips straight to deleting the task.
                    if (taskForReminder.getReminderId() > 0) {
                        ReminderController deleteController = taskViewHolder.listener;
                        TaskReminderView taskForNotification = taskViewHolder.data;
                        if (taskForNotification == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("data");
                            throw null;
                        }
                        deleteController.cancelReminder(taskForNotification.getNotificationId());
                        taskViewHolder.reminderRepository.deleteReminderByTaskId(taskId);
                    }
                    // The task row is removed whether or not it had a reminder, after any reminder
                    // cleanup.
                    taskViewHolder.taskRepository.deleteById(taskId);
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            case R.id.action_edit:
                ReminderController editController = taskViewHolder.listener;
                TaskReminderView editedTask = taskViewHolder.data;
                if (editedTask != null) {
                    editController.openEditDialog(editedTask);
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            // Unknown item ids return false, so the click is left unhandled here.
            default:
                return false;
        }
    }
}
