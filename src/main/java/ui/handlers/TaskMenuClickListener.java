/*
 * Opens a task row's context menu anchored at the clicked view. Each click builds a new PopupMenu
 * from the row's context and passes it to the holder to show. Kind 0 and every other kind run the
 * same steps.
 */
package ui.handlers;

import android.view.View;
import android.widget.PopupMenu;

import com.zaltevik.simpletodolist.ui.TaskViewHolder;

public final class TaskMenuClickListener implements View.OnClickListener {

    public final int kind;
    public final TaskViewHolder holder;

    public TaskMenuClickListener(TaskViewHolder taskViewHolder, int i) {
        this.kind = i;
        this.holder = taskViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        TaskViewHolder taskViewHolder = this.holder;
        switch (i) {
            case 0:
                int position = TaskViewHolder.NO_POSITION;
                // A fresh PopupMenu per click anchors the menu to whichever view was tapped.
                taskViewHolder.showContextMenu(new PopupMenu(taskViewHolder.itemView.getContext(), view));
                return;
            default:
                int defaultPosition = TaskViewHolder.NO_POSITION;
                taskViewHolder.showContextMenu(new PopupMenu(taskViewHolder.itemView.getContext(), view));
                return;
        }
    }
}
