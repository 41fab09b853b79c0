package com.zaltevik.simpletodolist.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.a1;
import androidx.lifecycle.b1_2;
import androidx.lifecycle.z0_2;

import com.zaltevik.simpletodolist.repository.TaskReminderRepository;

import model.TaskParameters;

import q.f_2;

import tasks.TaskListFunction;

import x7.j;
import x7.q_2;

/**
 * Holds the current list parameters; the list LiveData follows them, switching to a new source
 * each time they change.
 */
public final class TaskViewModel
extends AndroidViewModel {

    public final TaskReminderRepository taskReminderRepository;
    public final MutableLiveData parameters;

    public TaskViewModel(Application application) {
        super(application);
        j.e(application, "application");

        taskReminderRepository = new TaskReminderRepository(application);
        parameters = new MutableLiveData();
    }

    /**
     * The parameters are set before the mediator is built, so the first switch already sees them.
     */
    public final LiveData getTaskListLive(TaskParameters parameters) {
        j.e(parameters, "parameters");

        setTaskParameters(parameters);

        MediatorLiveData d0 = new MediatorLiveData();

            // Switches to the list source for the current parameters
            LiveData d = this.parameters;
            TaskListFunction switchFunction = new TaskListFunction(this, 4);
            j.e(d, "<this>");
            q_2 mediatorold = new q_2();
            MediatorLiveData mediator;
            // LiveData.k marks "no value yet"; only an existing value is passed to the switch
            // function, and its source's value is used at once.
            if (d.e != LiveData.k) {
                Object value = d.e;
                LiveData current = (LiveData) switchFunction.d(value == LiveData.k ? null : value);
                if (current != null && current.e != LiveData.k) {
                    mediator = new MediatorLiveData(current.e);
                    mediator.l = new f_2();
                } else {
                    mediator = new MediatorLiveData();
                }
            } else {
                mediator = new MediatorLiveData();
            }

            z0_2 sourcenew = new z0_2(switchFunction, mediatorold, mediator);
            // Each new parameter value makes the mediator switch to the list source chosen by the
            // switch function.
            mediator.j(d, new b1_2(sourcenew, 0));

            a1 forward = new a1(d0, 1);
            // The outer mediator forwards values from the switching mediator, so callers keep one
            // LiveData.
            d0.j(mediator, new b1_2(forward, 2));

        return d0;
    }

    public final void setTaskParameters(TaskParameters parameters) {
        j.e(parameters, "parameters");
        // i posts the value, so observers see the change later, not within this call.
        this.parameters.i(parameters);
    }
}
