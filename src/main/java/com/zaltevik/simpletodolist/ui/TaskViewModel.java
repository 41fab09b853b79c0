/*
 * Supplies the task list screen with LiveData that follows the current TaskParameters. The
 * parameters live in a MutableLiveData; getTaskListLive posts new parameters and returns a
 * MediatorLiveData fed by a switchMap over them. Each parameters change makes TaskListFunction
 * pick a new source, and the mediator copies its values out.
 */
package com.zaltevik.simpletodolist.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.zaltevik.simpletodolist.repository.TaskReminderRepository;

import java.util.List;

import model.TaskParameters;

import tasks.TaskListFunction;

import kotlin.jvm.internal.Intrinsics;

public final class TaskViewModel
extends AndroidViewModel {

    public final TaskReminderRepository taskReminderRepository;
    public final MutableLiveData parameters;

    public TaskViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");

        taskReminderRepository = new TaskReminderRepository(application);
        parameters = new MutableLiveData();
    }

    public final LiveData<List<TaskReminderView>> getTaskListLive(TaskParameters parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");

        // The parameters are posted, not set, so the switchMap below sees them only after the main
        // thread handles the post.
        setTaskParameters(parameters);

        // A new mediator chain is built on every call.
        MediatorLiveData taskList = new MediatorLiveData();

        // Switches to the list source for the current parameters
        TaskListFunction switchFunction = new TaskListFunction(this, 4);
        // switchMap drops the previous source whenever parameters changes and observes only the
        // newest one.
        LiveData mediator = Transformations.switchMap(this.parameters, switchFunction);

        // Values from the switched source are re-emitted unchanged through setValue, on the main
        // thread where LiveData delivers them.
        taskList.addSource(mediator, taskList::setValue);

        return taskList;
    }

    public final void setTaskParameters(TaskParameters parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        // The value is posted, so observers see the change later, not within this call.
        this.parameters.postValue(parameters);
    }
}
