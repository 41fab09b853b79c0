/*
 * A Function1 that maps TaskParameters to the reminder repository's live task list, querying again
 * with the given parameters on each invoke.
 */
package tasks;

import com.zaltevik.simpletodolist.ui.TaskViewModel;

import model.TaskParameters;

import kotlin.jvm.functions.Function1;

/**
 * The view model's switch: the list source for the given parameters.
 */
public final class TaskListFunction implements Function1 {
    public final TaskViewModel viewModel;
    public final int kind;

    public TaskListFunction(TaskViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object parameters) {
        // An argument that is not TaskParameters fails the cast here with ClassCastException.
        return this.viewModel.taskReminderRepository.getTaskReminderListLive((TaskParameters) parameters);
    }
}
