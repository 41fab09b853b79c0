/*
 * Displays one task row in a RecyclerView and handles the row's checkbox, name and reminder-time
 * clicks. bind stores the row's TaskReminderView in data, which onClick and showContextMenu later
 * read, so bind must run before either. Checking the box writes the new status through
 * TaskRepository and, when the task becomes done, removes its reminder through ReminderRepository
 * and notifies the callback. showContextMenu picks which menu entries appear from the task's
 * status and reminder id. Each holder builds its own pair of repositories.
 */
package com.zaltevik.simpletodolist.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.app.Application;
import android.graphics.Paint;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import callback.TaskClickCallback;

import com.zaltevik.simpletodolist.R;
import com.zaltevik.simpletodolist.repository.ReminderRepository;
import com.zaltevik.simpletodolist.repository.TaskRepository;

import databinding.TaskBinding;

import ui.handlers.ReminderMenuItemListener;
import ui.handlers.TaskMenuClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class TaskViewHolder
    extends RecyclerView.ViewHolder
    implements View.OnClickListener {
    public static final int NO_POSITION = 0;
    public final TaskBinding binding;
    public TaskReminderView data;
    public final TaskRepository taskRepository;
    public final TaskClickCallback listener;
    public final ReminderRepository reminderRepository;

    public TaskViewHolder(Application application, TaskClickCallback callback, TaskBinding binding) {
        super(binding.root);
        // Right after the super call only the argument checks run; no field is touched.
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(binding, "binding");

        listener = callback;
        this.binding = binding;
        CompoundButton statusCheckBox = binding.taskCheckBox;
        statusCheckBox.setOnClickListener(this);
        taskRepository = new TaskRepository(application);
        reminderRepository = new ReminderRepository(application);
        // The name and the reminder time share one listener class, told apart by the integer
        // passed with this holder.
        binding.taskName.setOnClickListener(
                new TaskMenuClickListener(this, 0)
        );
        binding.reminderTime.setOnClickListener(
                new TaskMenuClickListener(this, 1)
        );
    }

    public final void bind(TaskReminderView task, boolean undo) {
        Intrinsics.checkNotNullParameter(task, "task");
        this.data = task;

        // Rows are recycled, so each branch sets visibility and strike-through both ways rather
        // than only turning them on.
        if (undo) {
            binding.undoView.setVisibility(View.VISIBLE);
        } else {
            binding.undoView.setVisibility(View.GONE);
        }
        binding.taskName.setText(task.getTaskName());
        CompoundButton statusCheckBox = binding.taskCheckBox;
        statusCheckBox.setChecked(this.data.getTaskStatus());

        TextView varBin;
        if (this.data.getTaskStatus()) {
            varBin = binding.taskName;
            // OR adds the strike-through bit; the AND with its complement below removes it,
            // leaving the other paint flags as they were.
            varBin.setPaintFlags(varBin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            varBin = binding.taskName;
            varBin.setPaintFlags(varBin.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // An empty time string means no reminder, and both the time and its icon are hidden.
        if (Intrinsics.areEqual(this.data.getTimeString(), "")) {
            binding.reminderTime.setVisibility(View.GONE);
            binding.reminderIcon.setVisibility(View.GONE);
        } else {
            binding.reminderTime.setText(this.data.getTimeString());

            binding.reminderTime.setVisibility(View.VISIBLE);
            binding.reminderIcon.setVisibility(View.VISIBLE);

            if (this.data.getTaskStatus()) {
                varBin = binding.reminderTime;
                // The reminder time copies taskName's flags, which were set just above, so the two
                // lines always strike through together.
                varBin.setPaintFlags(binding.taskName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                varBin = binding.reminderTime;
                varBin.setPaintFlags(binding.taskName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }

    public final void showContextMenu(PopupMenu fview) {
        boolean b;
        fview.inflate(R.menu.context_menu);
        MenuItem item = fview.getMenu().findItem(R.id.action_edit);
        // Edit shows only for unfinished tasks. Add-reminder shows only when the task is
        // unfinished and has no reminder id above 0. Edit- and cancel-reminder show whenever the
        // reminder id is above 0, whatever the status. Example: a done task with reminder id 5
        // shows only edit- and cancel-reminder.
        if (this.data.getTaskStatus()) {
            b = false;
        } else {
            b = true;
        }
        item.setVisible(b);

        if (this.data.getTaskStatus()) {
            fview.getMenu().findItem(R.id.action_add_reminder)
                    .setVisible(false);
        } else {
            item = fview.getMenu().findItem(R.id.action_add_reminder);
            if (this.data.getReminderId() > (long) 0) {
                b = false;
            } else {
                b = true;
            }
            item.setVisible(b);

        }
        item = fview.getMenu().findItem(R.id.action_edit_reminder);
        if (this.data.getReminderId() > (long) 0) {
            b = true;
        } else {
            b = false;
        }

        item.setVisible(b);
        item = fview.getMenu().findItem(R.id.action_cancel_reminder);
        if (this.data.getReminderId() > (long) 0) {
            b = true;
        } else {
            b = false;
        }

        item.setVisible(b);
        fview.setOnMenuItemClickListener(new ReminderMenuItemListener(this));
        fview.show();
    }

    @Override
    public void onClick(View view) {
        // The checkbox has already toggled by the time the click arrives, so its state is the new
        // status.
        this.data.setTaskStatus(this.binding.taskCheckBox.isChecked());
        boolean taskStatus = this.data.getTaskStatus();
        long taskId = this.data.getTaskId();
        this.taskRepository.updateStatusByTaskId(taskStatus, taskId);
        // Only the change to done has more steps; unchecking just writes the status.
        if (this.data.getTaskStatus()) {
            taskId = this.data.getTaskId();
            // Queued even when the task has no reminder; the notification is cancelled only when
            // the reminder id is above 0.
            this.reminderRepository.deleteReminderByTaskId(taskId);
            if (this.data.getReminderId() > (long) 0) {
                this.listener.cancelReminder(this.data.getNotificationId());
            }
            this.listener.showAd();
        }
    }


}
