/*
 * Handles dialog clicks for two different owners, chosen by kind. Kind 0 treats the owner as an
 * EditItemDialog. If the typed text is not blank, it hands an EditTaskRunnable, the dialog and the
 * main-thread executor to a one-off background thread. Any other kind treats the owner as a
 * MainFragment and clears its task repository. The owner's real type must match the kind, or the
 * cast throws ClassCastException.
 */
package ui.handlers;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import async.EditTaskRunnable;

import com.zaltevik.simpletodolist.repository.TaskRepository;
import com.zaltevik.simpletodolist.ui.EditItemDialog;
import com.zaltevik.simpletodolist.ui.MainFragment;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.regex.Pattern;

public final class EditDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Fragment owner;

    public EditDialogClickListener(Fragment owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                EditItemDialog editItemDialog = (EditItemDialog) this.owner;
                EditText editView = editItemDialog.editView;
                if (editView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editView");
                    throw null;
                }
                String input = editView.getText().toString();
                // The raw text is stored on the dialog before the blank check, so lastName changes
                // even when nothing is saved.
                editItemDialog.lastName = input;
                // Runs of whitespace collapse to one space and the result is trimmed. For example,
                // "  \t " becomes "" and is ignored, while " a  b " passes.
                Pattern pattern = Pattern.compile("\\s+");
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                Intrinsics.checkNotNullParameter(input, "input");
                String replaceAll = pattern.matcher(input).replaceAll(" ");
                Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
                if (!Intrinsics.areEqual(StringsKt.trim(replaceAll).toString(), "")) {
                    Executor mainExecutor = ContextCompat.getMainExecutor(editItemDialog.requireActivity());
                    Intrinsics.checkNotNullExpressionValue(mainExecutor, "getMainExecutor(...)");
                    // A fresh single-thread executor runs just this one task. Calling shutdown
                    // right after execute lets the queued task finish and then releases the
                    // thread.
                    ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
                    service.execute(new EditTaskRunnable(3, editItemDialog, mainExecutor));
                    service.shutdown();
                    return;
                }
                return;
            default:
                TaskRepository taskRepository = ((MainFragment) this.owner).taskRepository;
                if (taskRepository != null) {
                    taskRepository.clearList();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mTaskRepository");
                    throw null;
                }
        }
    }
}
