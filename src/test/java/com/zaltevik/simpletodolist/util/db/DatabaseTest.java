/*
 * Checks the app's Room database under Robolectric: the starter tasks seeded on first open, task
 * and reminder writes, the joined task-reminder view and its live search, concurrent first opening
 * of the singleton, and schema validation. Every DAO call goes through an io helper, which submits
 * the work to the app's database executor and blocks on the future, so each assertion sees the
 * write made just before it. Tests expect to start from the seeded state of tasks 1 to 7; for
 * example, the first insert is expected to get id 8. Task lists come back newest id first.
 */
package com.zaltevik.simpletodolist.util.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.driver.AndroidSQLiteDriver;

import com.zaltevik.simpletodolist.AppTest;
import com.zaltevik.simpletodolist.R;
import com.zaltevik.simpletodolist.dao.room.ReminderDao;
import com.zaltevik.simpletodolist.dao.room.TaskDao;
import com.zaltevik.simpletodolist.dao.room.TaskReminderDao;
import com.zaltevik.simpletodolist.ui.TaskReminderView;

import database.DatabaseOpenCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import model.Task;
import model.TaskReminder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest extends AppTest {
    /**
     * The fields run when each test instance is built, so the singleton database is open before
     * any test body runs, and all three DAOs come from that one instance.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SimpleToDoListDatabase db = SimpleToDoListDatabase.getDatabase(context);
    private final TaskDao tasks = db.taskDao();
    private final ReminderDao reminders = db.reminderDao();
    private final TaskReminderDao joined = db.taskReminderDao();

    /** Room refuses the main thread, so DAO calls run on the app's database executor. */
    private static <T> T io(Callable<T> call) throws Exception {
        // get() blocks the test thread until the call has run and rethrows any failure wrapped in
        // an ExecutionException.
        return SimpleToDoListDatabase.databaseExecutor.submit(call).get();
    }

    /**
     * Overload for writes with no result; it still waits, so the next read sees the change.
     */
    private static void io(Runnable write) throws Exception {
        SimpleToDoListDatabase.databaseExecutor.submit(write).get();
    }

    /**
     * Reduces rows to task ids so that order can be compared. Any row that is not a Task is cast
     * to TaskReminderView, so a list of another type throws ClassCastException.
     */
    private static List<Long> ids(List<?> rows) {
        List<Long> ids = new ArrayList<>();
        for (Object row : rows) {
            ids.add(row instanceof Task ? ((Task) row).id : ((TaskReminderView) row).getTaskId());
        }
        return ids;
    }

    /**
     * Builds expected id lists inline; the L suffixes are needed because int literals do not box
     * to Long.
     */
    private static List<Long> ids(Long... ids) {
        return Arrays.asList(ids);
    }

    @Test
    public void firstOpenSeedsSevenStarterTasks() throws Exception {
        List<Task> seeded = io(tasks::getAllTasks);
        // Ids come back in descending order, so index 0 is task 7.
        assertEquals(ids(7L, 6L, 5L, 4L, 3L, 2L, 1L), ids(seeded));
        // Since seeded.get(i) is task 7-i, the starter strings run opposite to the ids: task 7
        // holds task_1 with sortOrder 0, and task 1 holds task_7 with sortOrder 6.
        int[] names = {R.string.task_1, R.string.task_2, R.string.task_3, R.string.task_4,
                R.string.task_5, R.string.task_6, R.string.task_7};
        for (int i = 0; i < 7; i++) {
            assertEquals(context.getString(names[i]), seeded.get(i).name);
            assertEquals(i, seeded.get(i).sortOrder);
            assertFalse(seeded.get(i).status);
        }
    }

    @Test
    public void taskWritesChangeTheStoredRows() throws Exception {
        // The arguments are name, sortOrder, id and status. Id 0 lets the database assign the next
        // id, which is 8 after the seven seeds, and sortOrder 7 is kept.
        long id = io(() -> tasks.insert(new Task("Buy milk", 7, 0, false)));
        assertEquals(8, id);
        io(() -> tasks.updateTaskNameById(id, "Buy bread"));
        io(() -> tasks.updateStatusByTaskId(true, id));
        Task added = io(() -> tasks.getTaskById(id));
        assertEquals("Buy bread", added.name);
        assertTrue(added.status);
        assertEquals(7, added.sortOrder);

        // Update matches rows by id, so this rewrites task 1 as "First", ticked, with sortOrder 0;
        // the list form updates tasks 2 and 3 in one call.
        io(() -> tasks.update(new Task("First", 0, 1, true)));
        io(() -> tasks.update(Arrays.asList(new Task("Second", 1, 2, false), new Task("Third", 2, 3, false))));
        assertEquals("First", io(() -> tasks.getTaskById(1)).name);
        assertEquals(2, io(() -> tasks.getTaskById(3)).sortOrder);
        assertEquals("Second", io(() -> tasks.getTaskById(2)).name);

        // Deleting an entity only needs its id to match, so task 7 goes even though the name given
        // is empty.
        io(() -> tasks.delete(new Task("", 0, 7, false)));
        io(() -> tasks.deleteById(6));
        // Ticked tasks 1 and 8 go; the unticked ones stay.
        io(tasks::deleteCompletedTasks);
        // Tasks 7 and 6 were deleted directly and 1 and 8 were ticked, which leaves 5, 4, 3 and 2
        // in descending order.
        assertEquals(ids(5L, 4L, 3L, 2L), ids(io(tasks::getAllTasks)));
    }

    @Test
    public void searchListsAllOrOnlyUntickedMatchesAndFollowsChanges() throws Exception {
        io(() -> tasks.updateStatusByTaskId(true, 1)); // task_7, "Delete ticked tasks ..."
        // The pattern uses SQL LIKE wildcards, so it matches names that contain "ticked" anywhere;
        // among the seeds, tasks 4 and 1 match.
        LiveData<List<TaskReminderView>> all = joined.getAllTaskRemindersLive("%ticked%");
        LiveData<List<TaskReminderView>> unticked = joined.getUnTickedTaskRemindersLive("%ticked%");
        // Room's LiveData only runs its query while it is observed, so empty observers are
        // attached; without them getValue() would stay null.
        all.observeForever(rows -> { });
        unticked.observeForever(rows -> { });
        // The queries deliver on another thread, so the test waits until both have a value.
        await(() -> all.getValue() != null && unticked.getValue() != null);
        assertEquals(ids(4L, 1L), ids(all.getValue()));
        // Task 1 is ticked, so only task 4 appears in the unticked list.
        assertEquals(ids(4L), ids(unticked.getValue()));

        // Ticking task 4 makes Room run both queries again: the unticked list empties while the
        // full list still holds both tasks.
        io(() -> tasks.updateStatusByTaskId(true, 4));
        await(() -> unticked.getValue().isEmpty());
        assertEquals(ids(4L, 1L), ids(all.getValue()));
    }

    @Test
    public void remindersJoinTheirTasks() throws Exception {
        // Reminder id 0 lets the database assign one, and the second argument is the task id. The
        // later fields map to year, day, hour, minute, time and notification id, as the view
        // assertions below show.
        long first = io(() -> reminders.insert(new TaskReminder(0, 7, 2030, 1, 2, 3, 4, 5000, 9)));
        long second = io(() -> reminders.insert(new TaskReminder(0, 6, 2030, 1, 3, 3, 4, 20000, 10)));
        // Update matches by reminder id and replaces hour 3, minute 4 and time 5000 with 5, 6 and
        // 8000.
        io(() -> reminders.update(new TaskReminder(first, 7, 2030, 1, 2, 5, 6, 8000, 9)));
        TaskReminderView view = io(() -> joined.getTaskReminderByTaskId(7));
        assertEquals(first, view.getReminderId());
        // Task 7 carries the task_1 name from seeding.
        assertEquals(context.getString(R.string.task_1), view.getTaskName());
        assertEquals(2030, view.getYear());
        assertEquals(2, view.getDay());
        assertEquals(5, view.getHour());
        assertEquals(6, view.getMinute());
        assertEquals(8000, view.getTime());
        assertEquals(9, view.getNotificationId());
        // A task with no reminder still comes back from the join, with reminder id 0.
        assertEquals(0, io(() -> joined.getTaskReminderByTaskId(5)).getReminderId());

        List<TaskReminderView> rows = io(joined::getAllTaskReminders);
        assertEquals(ids(7L, 6L, 5L, 4L, 3L, 2L, 1L), ids(rows));
        // Index 1 is task 6 with the second reminder, and index 2 is task 5, which has none.
        assertEquals(second, rows.get(1).getReminderId());
        assertEquals(0, rows.get(2).getReminderId());

        // Only unticked tasks that have a reminder.
        io(() -> tasks.updateStatusByTaskId(true, 6));
        // Task 6 still has its reminder, but ticking it drops it from this list.
        assertEquals(ids(7L), ids(io(joined::getUnTickedTaskReminders)));

        // Deleting by time removes reminders due at or before it.
        io(() -> reminders.deleteReminderByTime(8000));
        // The first reminder's time is exactly 8000, so the boundary counts as due, while time
        // 20000 survives.
        assertEquals(0, io(() -> joined.getTaskReminderByTaskId(7)).getReminderId());
        assertEquals(second, io(() -> joined.getTaskReminderByTaskId(6)).getReminderId());

        long third = io(() -> reminders.insert(new TaskReminder(0, 5, 2030, 1, 4, 3, 4, 30000, 11)));
        // Deleting by task id removes only task 6's reminder; task 5's new one stays.
        io(() -> reminders.deleteReminderByTaskId(6));
        assertEquals(0, io(() -> joined.getTaskReminderByTaskId(6)).getReminderId());
        assertEquals(third, io(() -> joined.getTaskReminderByTaskId(5)).getReminderId());
        // Deleting an entity matches only the reminder id; the zeroed fields don't matter.
        io(() -> reminders.delete(new TaskReminder(third, 5, 0, 0, 0, 0, 0, 0, 0)));
        assertEquals(0, io(() -> joined.getTaskReminderByTaskId(5)).getReminderId());
    }

    @Test
    public void threadsOpeningTheDatabaseTogetherShareOne() throws Exception {
        // Closing the shared instance and clearing the static field makes the four threads below
        // race to build a fresh database.
        db.close();
        SimpleToDoListDatabase.instance = null;
        // The barrier releases all four threads at once, so their getDatabase calls overlap.
        CyclicBarrier together = new CyclicBarrier(4);
        ExecutorService threads = Executors.newFixedThreadPool(4);
        List<Future<SimpleToDoListDatabase>> opened = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            opened.add(threads.submit(() -> {
                together.await();
                return SimpleToDoListDatabase.getDatabase(context);
            }));
        }
        SimpleToDoListDatabase first = opened.get(0).get();
        // A second database built by any thread would fail assertSame against the first result or
        // against the stored instance.
        for (Future<SimpleToDoListDatabase> database : opened) {
            assertSame(first, database.get());
        }
        assertSame(first, SimpleToDoListDatabase.instance);
        // Lets the pool threads exit once their tasks are done.
        threads.shutdown();
    }

    @Test
    public void schemaCheckNamesTheMismatchingTable() {
        // An in-memory connection, independent of the app's database file.
        SQLiteConnection connection = new AndroidSQLiteDriver().open(":memory:");
        // Built with a null argument; validation and table creation here use only the connection
        // that is passed in.
        DatabaseOpenCallback schema = new DatabaseOpenCallback(null);
        // This table_task has only two columns, so validation fails and the message starts with
        // the table name followed by "(".
        SQLite.execSQL(connection, "CREATE TABLE table_task (id INTEGER PRIMARY KEY NOT NULL, name TEXT)");
        RoomOpenDelegate.ValidationResult result = schema.onValidateSchema(connection);
        assertFalse(result.isValid);
        // The message is also the assertion text, so a failure shows what validation reported.
        assertTrue(result.expectedFoundMsg, result.expectedFoundMsg.startsWith("table_task("));

        SQLite.execSQL(connection, "DROP TABLE table_task");
        // createAllTables builds exactly the schema that validation expects.
        schema.createAllTables(connection);
        assertTrue(schema.onValidateSchema(connection).isValid);

        // Swapping in a one-column table_reminder shows that validation checks that table as well
        // and names it in the message.
        SQLite.execSQL(connection, "DROP TABLE table_reminder");
        SQLite.execSQL(connection, "CREATE TABLE table_reminder (id INTEGER PRIMARY KEY NOT NULL)");
        result = schema.onValidateSchema(connection);
        assertFalse(result.isValid);
        assertTrue(result.expectedFoundMsg, result.expectedFoundMsg.startsWith("table_reminder("));
        connection.close();
    }
}
