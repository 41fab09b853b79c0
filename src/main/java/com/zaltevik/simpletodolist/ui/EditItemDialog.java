/*
 * Builds an alert dialog that shows a task's name in an editable field, with Cancel and OK
 * buttons. onCreateDialog reads the task id, name and notification id from the fragment arguments,
 * inflates the layout, wires the buttons and fills the field. The OK listener gets this fragment,
 * so the fields set here are available to it. onDestroyView clears the dialog's key listener
 * before the fragment's own teardown.
 */
package com.zaltevik.simpletodolist.ui;

import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zaltevik.simpletodolist.R;
import com.zaltevik.simpletodolist.repository.TaskRepository;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import ui.handlers.CancelDialogListener;
import ui.handlers.EditDialogClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class EditItemDialog extends AppCompatDialogFragment {

    public TaskRepository taskRepository;
    public String taskName = "";
    public long taskId;
    public EditText editView;
    public String lastName = "";
    public int notificationId;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Application app = requireActivity().getApplication();
        Intrinsics.checkNotNullExpressionValue(app, "getApplication(...)");
        taskRepository = new TaskRepository(app);
        // Missing arguments fall back to 0 for the ids and an empty string for the name.
        taskId = requireArguments().getLong("id", 0);
        String name = requireArguments().getString("name", "");
        Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
        taskName = name;
        notificationId = requireArguments().getInt("notificationId", 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_edit_task_name, null);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        builder.setView(view);
        builder.setTitle(builder.getContext().getText(R.string.action_edit));
        CancelDialogListener dismissListener = new CancelDialogListener(0);
        CharSequence buttonText = builder.getContext().getText(android.R.string.cancel);
        builder.setNegativeButton(buttonText, dismissListener);
        // The listener receives this fragment; taskRepository, taskId and editView are all
        // assigned during this method, before the dialog can be shown.
        EditDialogClickListener confirmListener = new EditDialogClickListener(this, 0);
        buttonText = builder.getContext().getText(android.R.string.ok);
        builder.setPositiveButton(buttonText, confirmListener);
        View view2 = view.findViewById(R.id.edit_item);
        Intrinsics.checkNotNullExpressionValue(view2, "findViewById(...)");
        editView = (EditText) view2;
        editView.setText(taskName);
        // Places the cursor after the last character, so typing continues the existing name.
        editView.setSelection(editView.getText().length());
        editView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // setRawInputType changes only what the keyboard is told, not the view's layout settings,
        // and together with IME_ACTION_DONE gives the keyboard a Done action.
        editView.setRawInputType(InputType.TYPE_CLASS_TEXT);
        this.editView.requestFocus();

        return builder.create();
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // Throws if no dialog exists at this point.
        Intrinsics.checkNotNull(dialog);
        dialog.setOnKeyListener(null);
        super.onDestroyView();
    }
}
