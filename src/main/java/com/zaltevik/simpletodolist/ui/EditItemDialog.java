package com.zaltevik.simpletodolist.ui;

import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zaltevik.simpletodolist.R;
import com.zaltevik.simpletodolist.repository.TaskRepository;

import g4.c_2;

import i.b_2;
import i.e0_2;

import listener.ConfirmListener;
import listener.DismissListener;

import x7.j;

/**
 * Dialog that edits a task name; the task id, the name and the notification id come from the
 * fragment arguments.
 */
public final class EditItemDialog extends e0_2 {

    public TaskRepository taskRepository;
    public String taskName = "";
    public long taskId;
    public EditText editView;
    public String lastName = "";
    public int notificationId;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Application app = requireActivity().getApplication();
        j.d(app, "getApplication(...)");
        taskRepository = new TaskRepository(app);
        // A missing id reads as 0 and a missing name as empty, so the dialog still opens without
        // arguments.
        taskId = requireArguments().getLong("id", 0);
        String name = requireArguments().getString("name", "");
        j.d(name, "getString(...)");
        taskName = name;
        notificationId = requireArguments().getInt("notificationId", 0);
        c_2 builder = new c_2(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_edit_task_name, null);
        j.d(view, "inflate(...)");
        b_2 params = (b_2) builder.q;
        params.m = view;
        params.d = params.a.getText(R.string.action_edit);
        DismissListener dismissListener = new DismissListener(0);
        CharSequence techname = params.a.getText(android.R.string.cancel);
        params.h = techname;
        params.i = dismissListener;
        ConfirmListener confirmListener = new ConfirmListener(this, 0);
        techname = params.a.getText(android.R.string.ok);
        params.f = techname;
        params.g = confirmListener;
        View view2 = view.findViewById(R.id.edit_item);
        j.d(view2, "findViewById(...)");
        editView = (EditText) view2;
        editView.setText(taskName);
        // Puts the cursor after the existing text so typing appends to the name.
        editView.setSelection(editView.getText().length());
        // 6 is the IME "done" action, and raw input type 1 is plain text.
        editView.setImeOptions(6);
        editView.setRawInputType(1);
        this.editView.requestFocus();

        return builder.a();
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // Assumes the dialog exists; this throws if the view is destroyed without one.
        j.b(dialog);
        // Clears the key listener before the view goes, so the dialog stops calling into this
        // fragment.
        dialog.setOnKeyListener(null);
        super.onDestroyView();
    }
}
