/*
 * Tests MainFragment's list against the seeded database of seven tasks: expiry of old reminders on
 * open, quick add, tick and untick, hiding ticked items, search, deleting ticked items, rename,
 * single delete and drag reordering. Database helpers run DAO calls on the database executor and
 * block on them; names() reads the adapter's contents, while row() searches the attached views.
 * State that must exist when the screen opens, such as reminders and ticks, is written before
 * start(). Each test gets a fresh database from AppTest.
 */
package com.zaltevik.simpletodolist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevik.simpletodolist.AppTest;
import com.zaltevik.simpletodolist.MainActivity;
import com.zaltevik.simpletodolist.R;
import com.zaltevik.simpletodolist.adapter.TaskRecyclerAdapter;
import com.zaltevik.simpletodolist.receiver.ReminderReceiver;
import com.zaltevik.simpletodolist.util.PreferenceService;
import com.zaltevik.simpletodolist.util.db.SimpleToDoListDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import model.TaskReminder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainFragmentTest extends AppTest {
    /**
     * One hour in milliseconds, added to System.currentTimeMillis().
     */
    private static final long HOUR = 3_600_000L;
    private MainActivity activity;
    private MainFragment fragment;
    private RecyclerView list;

    private static SimpleToDoListDatabase db() {
        return SimpleToDoListDatabase.getDatabase(RuntimeEnvironment.getApplication());
    }

    /**
     * Blocks until the executor has run the query and turns any failure into an AssertionError, so
     * callers declare no checked exceptions.
     */
    private static <T> T db(Callable<T> query) {
        try {
            return SimpleToDoListDatabase.databaseExecutor.submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void remind(long taskId, long time) {
        // The last argument, 300 plus the task id, is the notification id: task 7 gets 307, the
        // request code alarmForTask7 uses; time is the reminder's trigger time.
        db(() -> db().reminderDao().insert(new TaskReminder(0, taskId, 2030, 0, 1, 9, 0, time, 300 + (int) taskId)));
    }

    private static void tick(long... taskIds) {
        // All the given ids are ticked in one executor task.
        db(() -> { for (long id : taskIds) db().taskDao().updateStatusByTaskId(true, id); return null; });
    }

    /** Task ids that have a reminder. */
    private static List<Long> reminders() {
        return db(() -> db().taskReminderDao().getAllTaskReminders()).stream()
                .filter(v -> v.getReminderId() > 0).map(TaskReminderView::getTaskId).collect(Collectors.toList());
    }

    private static String task(int n) {
        // n is 1-based into the seven seeded task strings; a value outside 1 to 7 throws
        // ArrayIndexOutOfBoundsException.
        return RuntimeEnvironment.getApplication().getResources().getString(
                new int[] {R.string.task_1, R.string.task_2, R.string.task_3, R.string.task_4,
                        R.string.task_5, R.string.task_6, R.string.task_7}[n - 1]);
    }

    private static List<String> tasks(int... ns) {
        return Arrays.stream(ns).mapToObj(MainFragmentTest::task).collect(Collectors.toList());
    }

    private void start(int rows) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        list = activity.findViewById(R.id.recyclerViewList);
        // The expected row count is 6 when ticked rows are hidden at open.
        await(() -> names().size() == rows);
    }

    /** Names the list shows, in order. */
    private List<String> names() {
        TaskRecyclerAdapter adapter = fragment.getMAdapter();
        // One scratch holder is bound to every position in turn, so all adapter items are read in
        // adapter order, including ones not laid out.
        TaskViewHolder holder = adapter.createViewHolder(list, 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.bindViewHolder(holder, i);
            names.add(holder.binding.taskName.getText().toString());
        }
        return names;
    }

    /** The on-screen row showing this name. */
    private TaskViewHolder row(String name) {
        // Idling first applies pending layout and binding before the children are scanned.
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getChildCount(); i++) {
            TaskViewHolder holder = (TaskViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (holder.binding.taskName.getText().toString().equals(name)) {
                return holder;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The alarm of task 7's reminder (notification id 307), as the app schedules it. */
    private AlarmManager alarmForTask7() {
        AlarmManager alarms = activity.getSystemService(AlarmManager.class);
        // A PendingIntent matches another by request code and intent filter (extras ignored), so
        // the later emptiness checks pass only if the app cancels a matching pair.
        alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + HOUR, PendingIntent.getBroadcast(activity,
                307, new Intent(activity, ReminderReceiver.class), PendingIntent.FLAG_IMMUTABLE));
        return alarms;
    }

    private static boolean struck(TaskViewHolder row) {
        // Tests the strike-through bit of the paint flags.
        return (row.binding.taskName.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    /** Opens the row's popup by tapping its name and picks an item. */
    private void popup(String name, int itemId) {
        row(name).binding.taskName.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(itemId);
        // A hidden item fails here instead of being invoked.
        assertTrue(item.isVisible());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensSeededListDropsExpiredRemindersShowsBanner() {
        long now = System.currentTimeMillis();
        // Reminders that fired three minutes and one minute ago: after opening only task 2's
        // remains, so a reminder one minute late is kept and one three minutes late is dropped.
        remind(1, now - 3 * 60_000);
        remind(2, now - 60_000);
        start(7);
        assertEquals(tasks(1, 2, 3, 4, 5, 6, 7), names());
        await(() -> reminders().equals(List.of(2L)));
        // The banner is visible because no purchase exists in this test.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void quickAddByButtonAndEnterBlankOnlyRefocuses() {
        start(7);
        EditText input = activity.findViewById(R.id.quick_add_view);
        View add = activity.findViewById(R.id.addButtonView);
        input.setText(" \t ");
        // Focus is moved away first, so the refocus after a blank add is observable.
        activity.findViewById(R.id.show_hide).requestFocus();
        add.performClick();
        assertTrue(input.isFocused());

        input.setText("  buy \t milk ");
        int[] at = new int[2];
        add.getLocationInWindow(at);
        float x = at[0] + add.getWidth() / 2f, y = at[1] + add.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        // Touch down and up at the button's centre go through the decor view, so the real touch
        // path handles the click.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        assertEquals("", input.getText().toString());
        // Leading and trailing whitespace is trimmed and inner runs collapsed, so "  buy \t milk "
        // is stored as "buy milk".
        await(() -> names().contains("buy milk"));
        input.setText("call mom");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await(() -> names().contains("call mom"));
        // Seven seeded tasks plus the two added make nine.
        assertEquals(9, names().size());
    }

    @Test
    public void tickStrikesAndDropsReminderUntickRestores() {
        remind(7, System.currentTimeMillis() + HOUR);
        start(7);
        AlarmManager alarms = alarmForTask7();
        // The row shown as task 1 has id 7 in the database, so this tick changes task 7 and
        // removes its reminder.
        row(task(1)).binding.taskCheckBox.performClick();
        await(() -> db(() -> db().taskDao().getTaskById(7).status) && reminders().isEmpty());
        // The matching alarm is cancelled along with the reminder.
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        await(() -> struck(row(task(1))));

        row(task(1)).binding.taskCheckBox.performClick();
        // Unticking clears the stored status and the strike-through.
        await(() -> !db(() -> db().taskDao().getTaskById(7).status) && !struck(row(task(1))));
    }

    @Test
    public void hideTickedIsSavedAndHidesRowsAndDragHandles() {
        tick(7);
        start(7);
        activity.findViewById(R.id.show_hide).performClick();
        await(() -> names().equals(tasks(2, 3, 4, 5, 6, 7)));
        // Drag handles are hidden while ticked items are hidden.
        assertEquals(View.GONE, row(task(2)).binding.dragHandle.getVisibility());

        // Only six rows show on reopening because the hidden state was saved in preferences.
        start(6); // reopened: still hidden
        Button toggle = activity.findViewById(R.id.show_hide);
        assertEquals(activity.getString(R.string.action_show_ticked_items), toggle.getText().toString());
        assertEquals(View.GONE, row(task(2)).binding.dragHandle.getVisibility());
        toggle.performClick();
        await(() -> names().size() == 7);
        // After showing again the stored flag reads false; the default of true makes a missing key
        // fail.
        assertFalse(new PreferenceService().getBooleanPreference(activity, "show_hide_ticked_items", true));
        assertEquals(View.VISIBLE, row(task(1)).binding.dragHandle.getVisibility());
    }

    @Test
    public void searchFiltersBySubstring() {
        start(7);
        MenuItem search = activity.getOptionsMenu().findItem(R.id.action_search);
        search.expandActionView();
        SearchView view = (SearchView) search.getActionView();
        // The second argument false sets the query without submitting it; "the menu" matches only
        // tasks 6 and 7.
        view.setQuery("the menu", false);
        await(() -> names().equals(tasks(6, 7)));
        view.setQuery("", false);
        await(() -> names().size() == 7);
    }

    @Test
    public void deleteTickedAfterConfirm() {
        // Ids 7 and 1 are the rows shown as task 1 and task 7, so tasks 2 to 6 remain after the
        // delete.
        tick(7, 1);
        start(7);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_delete_ticked_items));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation dialog shows the delete-ticked message, and deletion waits for the
        // positive button.
        assertEquals(activity.getString(R.string.alert_delete_ticked_items), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> names().equals(tasks(2, 3, 4, 5, 6)));
    }

    private void rename(String from, String to) {
        popup(from, R.id.action_edit);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.edit_item);
        // The edit dialog opens with the current name filled in.
        assertEquals(from, edit.getText().toString());
        edit.setText(to);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void renameThroughPopupDialogBlankIgnored() {
        start(7);
        rename(task(1), "  ");
        // A blank rename leaves task 7's stored name unchanged.
        assertEquals(task(1), db(() -> db().taskDao().getTaskById(7).name));
        rename(task(1), " Water   the plants ");
        // Surrounding spaces are trimmed and inner runs collapsed to one.
        await(() -> names().get(0).equals("Water the plants"));
    }

    @Test
    public void deleteOneTaskWithItsReminder() {
        remind(7, System.currentTimeMillis() + HOUR);
        start(7);
        AlarmManager alarms = alarmForTask7();
        popup(task(1), R.id.action_delete);
        // The toast names the deleted task, and the matching alarm is cancelled with the task.
        assertTrue(ShadowToast.showedToast("Deleted: " + task(1)));
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        await(() -> names().equals(tasks(2, 3, 4, 5, 6, 7)));
    }

    @Test
    public void dragReorderIsSaved() throws Exception {
        start(7);
        ItemTouchHelper helper = fragment.getTouchHelper();
        // Attaching an ItemTouchHelper adds it as an item decoration, so finding it there shows
        // the helper is attached to this list.
        assertTrue(IntStream.range(0, list.getItemDecorationCount()).anyMatch(i -> list.getItemDecorationAt(i) == helper));
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        // The private callback is read by reflection so the test can call its drag methods
        // directly instead of simulating touch gestures.
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(helper);
        TaskViewHolder dragged = row(task(1));
        callback.onMove(list, dragged, row(task(2)));
        callback.onMove(list, dragged, row(task(3)));
        // Moving task 1 past tasks 2 and 3 gives 2, 3, 1, 4, 5, 6, 7; clearView ends the drag.
        callback.clearView(list, dragged);
        List<String> moved = tasks(2, 3, 1, 4, 5, 6, 7);
        // The saved order is read back through getAllTaskReminders, whose task names must come in
        // the new order.
        await(() -> db(() -> db().taskReminderDao().getAllTaskReminders()).stream()
                .map(TaskReminderView::getTaskName).collect(Collectors.toList()).equals(moved));
        // The adapter shows the same new order.
        assertEquals(moved, names());
    }
}
