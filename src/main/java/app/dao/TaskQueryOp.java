/*
 * Builds task lists from a LIKE search on the connection Room passes in, returning either plain
 * Task objects or TaskReminderView rows from a task-to-reminder left join. The DAOs hand these
 * objects to the invalidation tracker, which calls invoke() again each time the watched tables
 * change, so each call prepares, reads and closes its own statement. The kind picks the SQL, and
 * failures propagate unwrapped through rethrowUnchecked.
 */
package app.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import model.Task;

import com.zaltevik.simpletodolist.ui.TaskReminderView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Runs a search-term query: kinds 0 and 1 list tasks (0 only unticked ones),
 * kinds 2 and above list tasks joined with their reminders (3 and above only unticked ones).
 */
public final class TaskQueryOp implements Function1 {
    /**
     * Only 0, 1 and 2 are matched exactly; 3 and every other value, negatives included, take the
     * unticked join query.
     */
    public final int kind;
    /**
     * Bound as the LIKE pattern exactly as given, with no % added here, so 'milk' matches only a
     * name equal to milk (ignoring ASCII case by default), while '%milk%' matches any name
     * containing it.
     */
    public final String searchTerm;

    public TaskQueryOp(String searchTerm, int kind) {
        this.kind = kind;
        this.searchTerm = searchTerm;
    }

    @Override
    public final Object invoke(Object arg) {
        int op = this.kind;
        SQLiteConnection _connection = (SQLiteConnection) arg;
        try {
            switch (op) {
                case 0: {
                    ArrayList arrayList;
                    // Filtering on status = 0 makes the status sort key constant, so rows come
                    // back newest id first.
                    SQLiteStatement _stmt = _connection.prepare("select * from table_task where name LIKE ? and status = 0 order by status, id desc");
                    try {
                        _stmt.bindText(1, this.searchTerm);
                        // select * gives no fixed column order, so positions are looked up by name
                        // and a missing column throws.
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                        int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                        int statusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
                        int sortOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort_order");
                        arrayList = new ArrayList();
                        // Each step() that returns true yields one Task; an empty match returns an
                        // empty list, never null.
                        while (_stmt.step()) {
                            long id = _stmt.getLong(idIndex);
                            String name = _stmt.getText(nameIndex);
                            boolean status = ((int) _stmt.getLong(statusIndex)) != 0;
                            int sortOrder = (int) _stmt.getLong(sortOrderIndex);
                            // The Task constructor takes name, sort order, id and status, not the
                            // column order.
                            arrayList.add(new Task(name, sortOrder, id, status));
                        }
                    } finally {
                        _stmt.close();
                    }
                    return arrayList;
                }
                case 1: {
                    ArrayList arrayList2;
                    // Sorting by status puts unticked rows (0) before ticked ones (1), each group
                    // by id descending: ids 3 ticked, 5 and 4 unticked give 5, 4, 3.
                    SQLiteStatement _stmt2 = _connection.prepare("select * from table_task where name LIKE ? order by status, id desc");
                    try {
                        _stmt2.bindText(1, this.searchTerm);
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "id");
                        int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "name");
                        int statusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "status");
                        int sortOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "sort_order");
                        arrayList2 = new ArrayList();
                        while (_stmt2.step()) {
                            long id = _stmt2.getLong(idIndex);
                            String name = _stmt2.getText(nameIndex);
                            boolean status = ((int) _stmt2.getLong(statusIndex)) != 0;
                            int sortOrder = (int) _stmt2.getLong(sortOrderIndex);
                            arrayList2.add(new Task(name, sortOrder, id, status));
                        }
                    } finally {
                        _stmt2.close();
                    }
                    return arrayList2;
                }
                case 2: {
                    ArrayList arrayList3;
                    // The left join keeps a task without a reminder as one row with NULL reminder
                    // columns, and repeats a task once for each reminder it has.
                    SQLiteStatement _stmt3 = _connection.prepare("select t.id as taskId, t.name as taskName, t.status as taskStatus, t.sort_order as taskSortOrder,r.id as reminderId, r.reminder_year as year, r.reminder_month as month, r.reminder_day as day, r.reminder_hour as hour, r.reminder_minute as minute, r.reminder_time as time, r.notification_id as notificationId from table_task t left join table_reminder r on t.id = r.task_id where t.name LIKE ? order by t.sort_order, t.id desc");
                    try {
                        _stmt3.bindText(1, this.searchTerm);
                        arrayList3 = new ArrayList();
                        while (_stmt3.step()) {
                            // Columns are read by position 0 to 11, which must follow the alias
                            // order in the select list above.
                            long taskId = _stmt3.getLong(0);
                            String taskName = _stmt3.getText(1);
                            // Status is nonzero for ticked tasks; the sort order, date parts and
                            // notification id are narrowed from long to int.
                            boolean taskStatus = ((int) _stmt3.getLong(2)) != 0;
                            int taskSortOrder = (int) _stmt3.getLong(3);
                            long reminderId = _stmt3.getLong(4);
                            int year = (int) _stmt3.getLong(5);
                            int month = (int) _stmt3.getLong(6);
                            int day = (int) _stmt3.getLong(7);
                            int hour = (int) _stmt3.getLong(8);
                            int minute = (int) _stmt3.getLong(9);
                            long time = _stmt3.getLong(10);
                            int notificationId = (int) _stmt3.getLong(11);
                            arrayList3.add(new TaskReminderView(taskId, taskName, taskStatus, taskSortOrder, reminderId, year, month, day, hour, minute, time, notificationId));
                        }
                    } finally {
                        _stmt3.close();
                    }
                    return arrayList3;
                }
                default: {
                    ArrayList arrayList4;
                    // Same join with t.status = 0, sorted by sort order then id descending, unlike
                    // the plain lists that sort by status.
                    SQLiteStatement _stmt4 = _connection.prepare("select t.id as taskId, t.name as taskName, t.status as taskStatus, t.sort_order as taskSortOrder,r.id as reminderId, r.reminder_year as year, r.reminder_month as month, r.reminder_day as day, r.reminder_hour as hour, r.reminder_minute as minute, r.reminder_time as time, r.notification_id as notificationId from table_task t left join table_reminder r on t.id = r.task_id where t.name LIKE ? and t.status = 0 order by t.sort_order, t.id desc");
                    try {
                        _stmt4.bindText(1, this.searchTerm);
                        arrayList4 = new ArrayList();
                        while (_stmt4.step()) {
                            long taskId = _stmt4.getLong(0);
                            String taskName = _stmt4.getText(1);
                            boolean taskStatus = ((int) _stmt4.getLong(2)) != 0;
                            int taskSortOrder = (int) _stmt4.getLong(3);
                            long reminderId = _stmt4.getLong(4);
                            int year = (int) _stmt4.getLong(5);
                            int month = (int) _stmt4.getLong(6);
                            int day = (int) _stmt4.getLong(7);
                            int hour = (int) _stmt4.getLong(8);
                            int minute = (int) _stmt4.getLong(9);
                            long time = _stmt4.getLong(10);
                            int notificationId = (int) _stmt4.getLong(11);
                            arrayList4.add(new TaskReminderView(taskId, taskName, taskStatus, taskSortOrder, reminderId, year, month, day, hour, minute, time, notificationId));
                        }
                    } finally {
                        // The statement is closed in finally before the list is returned, even
                        // when a step or a read throws.
                        _stmt4.close();
                    }
                    return arrayList4;
                }
            }
        } catch (Throwable th) {
            // Every checked and unchecked failure leaves as the original throwable, not wrapped.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
