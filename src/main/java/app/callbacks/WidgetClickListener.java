/*
 * Click handler for views of WidgetOnClickActivity, with the behavior chosen by action. Action 0
 * only closes the activity. Any other action, when taskId is not negative, updates the task's
 * status in the repository, broadcasts REFRESH_WIDGET to WidgetProvider and closes.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.zaltevik.simpletodolist.WidgetOnClickActivity;
import com.zaltevik.simpletodolist.repository.TaskRepository;
import com.zaltevik.simpletodolist.widget.WidgetProvider;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetClickListener implements View.OnClickListener {
    /**
     * 0 means close only; any other value runs the task update.
     */
    public final int action;
    public final WidgetOnClickActivity activity;

    public WidgetClickListener(WidgetOnClickActivity widgetOnClickActivity, int i) {
        this.action = i;
        this.activity = widgetOnClickActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        // When action is non-zero and taskId is negative, nothing happens and the activity stays
        // open.
        if (i == 0) {
            this.activity.finish();
        } else {
            // Mark the task as done and refresh the widget
            if (this.activity.taskId >= 0) {
                TaskRepository repository = this.activity.taskRepository;
                if (repository != null) {
                    // Passes true with the task id; this update runs before the refresh broadcast
                    // is sent.
                    repository.updateStatusByTaskId(true, this.activity.taskId);
                    WidgetOnClickActivity widgetOnClickActivity = this.activity;
                    WidgetOnClickActivity context = widgetOnClickActivity.mContext;
                    if (context != null) {
                        // Explicit intent naming WidgetProvider, so the refresh action goes to
                        // that component.
                        Intent intent = new Intent(context, WidgetProvider.class);
                        intent.setAction("com.zaltevik.simpletodolist.REFRESH_WIDGET");
                        widgetOnClickActivity.sendBroadcast(intent);
                        this.activity.finish();
                        return;
                    }
                    // Reached when mContext is null: this throws an exception naming mContext, so
                    // the throw null below never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                // Reached when taskRepository is null; nothing is updated or broadcast.
                Intrinsics.throwUninitializedPropertyAccessException("taskRepository");
                throw null;
            }
        }
    }
}
