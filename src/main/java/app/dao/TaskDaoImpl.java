package app.dao;

import androidx.lifecycle.LiveData;

import app.model.Task;

import b2.h0_2;
import b2.v0_2;

import com.zaltevik.simpletodolist.dao.room.TaskDao;

import java.util.List;

/**
 * Implementation of {@link TaskDao} on the database given at construction.
 */
public final class TaskDaoImpl implements TaskDao {

    public final h0_2 database;
    public final EntityInsertAdapter insertAdapter;
    public final EntityDeleteUpdateAdapter deleteAdapter;
    public final EntityDeleteUpdateAdapter updateAdapter;
    public final EntityDeleteUpdateAdapter replaceAdapter;

    /**
     * Task adapters use insert kind 1 and delete/update kinds 2, 3 and 4. Kinds 0 and 1 of the
     * delete/update adapter cast to TaskReminder and must not be used here.
     */
    public TaskDaoImpl(h0_2 database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(1);
        this.deleteAdapter = new EntityDeleteUpdateAdapter(2);
        this.updateAdapter = new EntityDeleteUpdateAdapter(3);
        // This adapter binds the UPDATE OR REPLACE statement.
        this.replaceAdapter = new EntityDeleteUpdateAdapter(4);
    }

    // ---- Task read methods ------------------------------------------------------------

    @Override
    public List<Task> getAllTasks() {
        v0_2 query = new v0_2(5);
        return (List) y8.a_2.Q(this.database, true, false, query);
    }

    @Override
    public Task getTaskById(long taskId) {
        i6.h_2 query = new i6.h_2(taskId, 3);
        return (Task) y8.a_2.Q(this.database, true, false, query);
    }

    // ---- Task write methods -----------------------------------------------------------

    @Override
    public long insert(Task task) {
        return ((Number) y8.a_2.Q(this.database, false, true,
                new TaskWriteOp(this, task, 1))).longValue();
    }

    @Override
    public void update(Task task) {
        y8.a_2.Q(this.database, false, true,
                new TaskWriteOp(this, task, 2));
    }

    @Override
    public void update(List tasks) {
        // The list update goes through h8.c_2 in a single call, so the whole list is handled in
        // one transaction call.
        h8.c_2 listify = new h8.c_2(1, this, tasks);
        y8.a_2.Q(this.database, false, true, listify);
    }

    @Override
    public void delete(Task task) {
        y8.a_2.Q(this.database, false, true,
                new TaskWriteOp(this, task, 0));
    }

    @Override
    public void deleteById(long taskId) {
        i6.h_2 query = new i6.h_2(taskId, 4);
        y8.a_2.Q(this.database, false, true, query);
    }

    @Override
    public void deleteCompletedTasks() {
        v0_2 query = new v0_2(4);
        y8.a_2.Q(this.database, false, true, query);
    }

    @Override
    public void updateTaskNameById(long taskId, String taskName) {
        TaskNameUpdateOp query = new TaskNameUpdateOp(taskName, taskId);
        y8.a_2.Q(this.database, false, true, query);
    }

    @Override
    public void updateStatusByTaskId(boolean completed, long taskId) {
        TaskStatusUpdateOp query = new TaskStatusUpdateOp(taskId, completed);
        y8.a_2.Q(this.database, false, true, query);
    }

    @Override
    public LiveData getAllTasksLive(String searchTerm) {
        // The LiveData recomputes when table_task changes. Kind 1 lists all tasks matching the
        // term, with unticked tasks first.
        return this.database.getInvalidationTracker().b(
                new String[]{"table_task"},
                new TaskQueryOp(searchTerm, 1));
    }

    @Override
    public LiveData getUntickedTasksLive(String searchTerm) {
        // Kind 0 gives only unticked tasks.
        return this.database.getInvalidationTracker().b(
                new String[]{"table_task"},
                new TaskQueryOp(searchTerm, 0));
    }
}
