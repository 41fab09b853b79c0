/*
 * Runs task reads and writes against the given Room database, each on a connection handed out by
 * DBUtil.performBlocking or, for the live lists, by the invalidation tracker. Single-row writes go
 * through TaskWriteOp, which reaches back into this object's adapter fields. The SQL-level
 * operations are delegated to small Function1 objects chosen by a kind number.
 */
package app.dao;

import app.runtime.TaskQueryFunction;

import androidx.lifecycle.LiveData;

import model.Task;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.zaltevik.simpletodolist.dao.room.TaskDao;

import java.util.List;

/**
 * Implementation of {@link TaskDao} on the database given at construction.
 */
public final class TaskDaoImpl implements TaskDao {

    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final EntityDeleteUpdateAdapter deleteAdapter;
    public final EntityDeleteUpdateAdapter updateAdapter;
    /**
     * Same task update as updateAdapter but with UPDATE OR REPLACE, so a conflicting row is
     * replaced instead of the update failing.
     */
    public final EntityDeleteUpdateAdapter replaceAdapter;

    public TaskDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(1);
        this.deleteAdapter = new EntityDeleteUpdateAdapter(2);
        this.updateAdapter = new EntityDeleteUpdateAdapter(3);
        this.replaceAdapter = new EntityDeleteUpdateAdapter(4);
    }

    // ---- Task read methods ------------------------------------------------------------

    @Override
    public List<Task> getAllTasks() {
        NoArgQueryOp query = new NoArgQueryOp(5);
        // Reads pass read-only true and transaction false; every write below passes the reverse,
        // so it runs inside a transaction.
        return (List) DBUtil.performBlocking(this.database, true, false, query);
    }

    @Override
    public Task getTaskById(long taskId) {
        TaskQueryFunction query = new TaskQueryFunction(taskId, 3);
        return (Task) DBUtil.performBlocking(this.database, true, false, query);
    }

    // ---- Task write methods -----------------------------------------------------------

    @Override
    public long insert(Task task) {
        // TaskWriteOp kind 1 returns the boxed id from insertAndReturnId, which is read here as a
        // Number and unboxed to long.
        return ((Number) DBUtil.performBlocking(this.database, false, true,
                new TaskWriteOp(this, task, 1))).longValue();
    }

    @Override
    public void update(Task task) {
        DBUtil.performBlocking(this.database, false, true,
                new TaskWriteOp(this, task, 2));
    }

    @Override
    public void update(List tasks) {
        // The list update goes through TaskListUpdateOp in a single call, so the whole list is
        // handled in one transaction call.
        TaskListUpdateOp listify = new TaskListUpdateOp(1, this, tasks);
        DBUtil.performBlocking(this.database, false, true, listify);
    }

    @Override
    public void delete(Task task) {
        // Kind 0 of TaskWriteOp is delete; its numbering differs from ReminderWriteOp, where 0
        // inserts.
        DBUtil.performBlocking(this.database, false, true,
                new TaskWriteOp(this, task, 0));
    }

    @Override
    public void deleteById(long taskId) {
        TaskQueryFunction query = new TaskQueryFunction(taskId, 4);
        DBUtil.performBlocking(this.database, false, true, query);
    }

    @Override
    public void deleteCompletedTasks() {
        NoArgQueryOp query = new NoArgQueryOp(4);
        DBUtil.performBlocking(this.database, false, true, query);
    }

    @Override
    public void updateTaskNameById(long taskId, String taskName) {
        TaskNameUpdateOp query = new TaskNameUpdateOp(taskName, taskId);
        DBUtil.performBlocking(this.database, false, true, query);
    }

    @Override
    public void updateStatusByTaskId(boolean completed, long taskId) {
        TaskStatusUpdateOp query = new TaskStatusUpdateOp(taskId, completed);
        DBUtil.performBlocking(this.database, false, true, query);
    }

    @Override
    public LiveData getAllTasksLive(String searchTerm) {
        // Room re-runs TaskQueryOp kind 1, which lists all tasks matching the term, whenever
        // table_task is invalidated; the false argument keeps each run outside a transaction.
        return this.database.getInvalidationTracker().createLiveData(
                new String[]{"table_task"}, false,
                new TaskQueryOp(searchTerm, 1));
    }

    @Override
    public LiveData getUntickedTasksLive(String searchTerm) {
        // Same as above with kind 0, which also requires status 0.
        return this.database.getInvalidationTracker().createLiveData(
                new String[]{"table_task"}, false,
                new TaskQueryOp(searchTerm, 0));
    }
}
