/*
 * Inflates the task row layout and looks up its six child views once, keeping them as final fields
 * for the view holder. inflate is the only way to build it, since the constructor is private.
 * getRoot returns the inflated row.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zaltevik.simpletodolist.R;

/**
 * The views of one task row (layout task).
 */
public final class TaskBinding implements ViewBinding {
    public final View root;
    public final CheckBox taskCheckBox;
    public final TextView taskName;
    public final TextView reminderTime;
    public final ImageView reminderIcon;
    public final TextView undoView;
    public final ImageView dragHandle;

    private TaskBinding(View root) {
        this.root = root;
        // findViewById returns null for an id missing from the layout, so a field here can be
        // null.
        this.taskCheckBox = root.findViewById(R.id.taskCheckBox);
        this.taskName = root.findViewById(R.id.taskName);
        this.reminderTime = root.findViewById(R.id.reminderTime);
        this.reminderIcon = root.findViewById(R.id.reminderIcon);
        this.undoView = root.findViewById(R.id.undoView);
        this.dragHandle = root.findViewById(R.id.dragHandle);
    }

    public static TaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The adapter passes false, because RecyclerView attaches rows itself.
        return new TaskBinding(inflater.inflate(R.layout.task, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
