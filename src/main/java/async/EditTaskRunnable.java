package async;

import android.content.Context;
import android.content.Intent;

import com.zaltevik.simpletodolist.receiver.ReminderReceiver;
import com.zaltevik.simpletodolist.ui.EditItemDialog;

import java.util.concurrent.Executor;

/**
 * Saves the name typed in the edit dialog (kind 3); when the task has a reminder, the receiver is
 * then told on the main thread to reschedule it under the new name.
 */
public final class EditTaskRunnable implements Runnable {
    public final int kind;
    public final EditItemDialog dialog;
    public final Executor mainExecutor;
    public final Context context;

    public EditTaskRunnable(int kind, EditItemDialog dialog, Executor mainExecutor) {
        this.kind = kind;
        this.dialog = dialog;
        this.mainExecutor = mainExecutor;
        // Taken while the dialog is still attached; it is dismissed before this runs.
        this.context = dialog.requireContext().getApplicationContext();
    }

    @Override
    public final void run() {
        // Runs of whitespace, newlines included, become one space and the ends are trimmed: "
        // buy\n milk " becomes "buy milk".
        String name = this.dialog.lastName.replaceAll("\\s+", " ").trim();
        this.dialog.taskRepository.updateTaskNameById(this.dialog.taskId, name);
        // A notificationId of 0 or below means there is no reminder, so nothing is sent.
        if (this.dialog.notificationId > 0) {
            Intent intent = new Intent(this.context, ReminderReceiver.class);
            intent.setAction("com.zaltevik.simpletodolist.UPDATE_REMINDER_TASK_NAME");
            intent.putExtra("taskId", this.dialog.taskId);
            intent.putExtra("notificationId", this.dialog.notificationId);
            // The broadcast is queued only after the name update call returns. The intent is
            // explicit, so only ReminderReceiver gets it.
            this.mainExecutor.execute(() -> this.context.sendBroadcast(intent));
        }
    }
}
