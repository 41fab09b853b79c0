/*
 * Wraps the task table's DAO, queueing most writes on the shared database executor while insert
 * and the rename run on the calling thread. The DAO comes from the database that
 * SimpleToDoListDatabase.holder provides, opened with the application context. updateSortOrder
 * compares each view's list position with its stored order and sends only the changed ones as new
 * Task objects. Other writes pass ids or status through dedicated runnables. The coroutine scope
 * it implements uses the main dispatcher.
 */
package com.zaltevik.simpletodolist.repository;

import android.content.Context;

import com.zaltevik.simpletodolist.dao.room.TaskDao;
import com.zaltevik.simpletodolist.ui.TaskReminderView;
import com.zaltevik.simpletodolist.util.db.SimpleToDoListDatabase;

import app.runtime.AppDependencies;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.Iterator;

import jobs.ClearListRunnable;
import jobs.RepositoryLongRunnable;
import jobs.TaskStatusRunnable;

import kotlin.coroutines.CoroutineContext;

import model.Task;

import tasks.TaskListRunnable;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRepository
implements CoroutineScope {

    public final TaskDao taskDao;

    public TaskRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        AppDependencies databaseHolder = SimpleToDoListDatabase.holder;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");

        this.taskDao = databaseHolder.getDatabase(applicationContext).taskDao();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain();
    }

    public final void clearList() {
        SimpleToDoListDatabase.databaseExecutor.execute(new ClearListRunnable(
            this, 2
        ));
    }

    /**
     * The runnable class is also used by ReminderRepository; here its final integer argument is 2.
     */
    public final void deleteById(long taskId) {
        SimpleToDoListDatabase.databaseExecutor.execute(new RepositoryLongRunnable(
            this, taskId, 2
        ));
    }

    /**
     * Unlike the queued methods, this runs the DAO insert on the calling thread and returns its
     * long result directly.
     */
    public final long insert(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        return taskDao.insert(task);
    }

    // Collects only the tasks whose position in the list differs from their stored sort order
    public final void updateSortOrder(ArrayList<TaskReminderView> taskReminderViews) {
        Intrinsics.checkNotNullParameter(taskReminderViews, "taskReminderViews");
        ArrayList arrayList = new ArrayList();
        Iterator<TaskReminderView> it = ((Iterable<TaskReminderView>)taskReminderViews).iterator();
        while (it.hasNext()) {
            TaskReminderView taskReminderView = it.next();
            // indexOf goes by equals, so two equal views both get the first one's index. It also
            // scans the list on every pass, making the loop quadratic in list size. Example: views
            // A(order 0), B(order 2), C(order 1) give indexes 0, 1, 2, so B is sent with order 1
            // and C with order 2, and A is skipped.
            int indexOf = taskReminderViews.indexOf(taskReminderView);
            if (indexOf != taskReminderView.getTaskSortOrder()) {
                arrayList.add(
                    new Task(
                        taskReminderView.getTaskName(),
                        indexOf,
                        taskReminderView.getTaskId(),
                        taskReminderView.getTaskStatus()
                    )
                );
            }
        }
                // The runnable is queued even when nothing changed, in which case it carries an
                // empty list.
                SimpleToDoListDatabase.databaseExecutor.execute(new TaskListRunnable(
                    1, this, arrayList
                ));
    }

    public final void updateStatusByTaskId(boolean taskStatus, long taskId) {
        SimpleToDoListDatabase.databaseExecutor.execute(new TaskStatusRunnable(
            this, taskStatus, taskId
        ));
    }

    public final void updateTaskNameById(long taskId, String taskName) {
        Intrinsics.checkNotNullParameter(taskName, "taskName");
        // Runs on the calling thread, not on the executor.
        taskDao.updateTaskNameById(taskId, taskName);
    }
}
