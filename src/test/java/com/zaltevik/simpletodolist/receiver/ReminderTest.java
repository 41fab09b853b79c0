/*
 * Exercises task reminders end to end: a row's popup opens a date picker and then a time picker, a
 * reminder row is written to the database and an alarm is set through AlarmManager. Other tests
 * cover the receiver posting its notification, rescheduling after boot, package replacement and
 * time-zone change, and rescheduling after a rename. Database state is polled through the database
 * executor and alarms through the shadow AlarmManager, using AppTest's await. start() records the
 * names of the first two rows and moves day to tomorrow, so every picked time lies in the future.
 */
package com.zaltevik.simpletodolist.receiver;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevik.simpletodolist.AppTest;
import com.zaltevik.simpletodolist.MainActivity;
import com.zaltevik.simpletodolist.R;
import com.zaltevik.simpletodolist.repository.TaskRepository;
import com.zaltevik.simpletodolist.ui.TaskReminderView;
import com.zaltevik.simpletodolist.ui.TaskViewHolder;
import com.zaltevik.simpletodolist.util.PreferenceService;
import com.zaltevik.simpletodolist.util.db.SimpleToDoListDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest extends AppTest {
    private MainActivity activity;
    private Application app;
    private AlarmManager am;
    private String a;
    private String b;
    /**
     * Holds the current time when the test instance is created; start() adds one day, and at()
     * sets only hour and minute on a copy.
     */
    private final Calendar day = Calendar.getInstance();

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app = activity.getApplication();
        // Granting the permission up front lets the receiver post notifications unless a test
        // denies it.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS);
        am = app.getSystemService(AlarmManager.class);
        // Waits for at least two attached rows, because holder(1) is read next.
        await(() -> list().getChildCount() > 1);
        a = holder(0).data.getTaskName();
        b = holder(1).data.getTaskName();
        day.add(Calendar.DAY_OF_MONTH, 1);
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerViewList);
    }

    private TaskViewHolder holder(int i) {
        // Only attached children can be found, so index i refers to an on-screen row.
        return (TaskViewHolder) list().getChildViewHolder(list().getChildAt(i));
    }

    private TaskViewHolder row(String name) {
        for (int i = 0; ; i++) {
            if (holder(i).data.getTaskName().equals(name)) {
                return holder(i);
            }
        }
    }

    private void menu(String name, int item) {
        row(name).binding.taskName.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Asserting visibility makes a hidden item fail the test instead of being invoked
        // silently.
        assertTrue(popup.getMenu().findItem(item).isVisible());
        // The listener is called directly with the item instead of simulating a click on the
        // popup.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        ShadowLooper.idleMainLooper();
    }

    /** Opens the reminder item of the task's popup and picks tomorrow at hour:minute. */
    private void remind(String name, int item, int hour, int minute) {
        menu(name, item);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(BUTTON_POSITIVE).performClick();
        // Idling lets the date callback open the time picker, so the next getLatestDialog returns
        // it rather than the date dialog.
        ShadowLooper.idleMainLooper();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static List<TaskReminderView> reminders() {
        List<TaskReminderView> out = new ArrayList<>();
        try {
            // Runs the DAO call on the database executor and blocks on the result.
            for (TaskReminderView v : SimpleToDoListDatabase.databaseExecutor.submit(() ->
                    SimpleToDoListDatabase.instance.taskReminderDao().getAllTaskReminders()).get()) {
                // Entries whose reminder id is not positive are skipped, so only tasks with a
                // stored reminder are counted.
                if (v.getReminderId() > 0) {
                    out.add(v);
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return out;
    }

    private List<ScheduledAlarm> alarms() {
        return shadowOf(am).getScheduledAlarms();
    }

    private static Intent intent(ScheduledAlarm alarm) {
        // The alarm's PendingIntent keeps the intent it was created with, which carries the
        // receiver class and task name.
        return shadowOf(alarm.operation).getSavedIntent();
    }

    private void clearAlarms() {
        for (ScheduledAlarm alarm : alarms()) {
            // Cancelling by each alarm's PendingIntent leaves only alarms scheduled afterwards to
            // be checked.
            am.cancel(alarm.operation);
        }
    }

    private long at(int hour, int minute) {
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        // Whole minutes since the epoch; day carries the current seconds, but dividing both this
        // value and the trigger time by 60000 drops them, so 9:30 tomorrow compares equal whatever
        // the seconds.
        return c.getTimeInMillis() / 60000;
    }

    @Test
    public void setThenEditReminder() {
        remind(a, R.id.action_add_reminder, 9, 30);
        await(() -> reminders().size() == 1);
        TaskReminderView set = reminders().get(0);
        assertEquals(a, set.getTaskName());
        // The first reminder gets notification id 199, and the stored counter then reads 200.
        assertEquals(199, set.getNotificationId());
        assertEquals(200, new PreferenceService().getIntegerPreference(app, "notification_id", 0));
        assertEquals(day.get(Calendar.DAY_OF_MONTH), set.getDay());
        ScheduledAlarm alarm = alarms().get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(at(9, 30), alarm.triggerAtTime / 60000);
        assertEquals(ReminderReceiver.class.getName(), intent(alarm).getComponent().getClassName());
        assertEquals(a, intent(alarm).getStringExtra("taskName"));

        // The edit item is used only after the row's data holds the reminder id, because menu()
        // asserts that the item is visible.
        await(() -> row(a).data.getReminderId() > 0);
        remind(a, R.id.action_edit_reminder, 10, 45);
        await(() -> reminders().get(0).getHour() == 10);
        TaskReminderView edited = reminders().get(0);
        // Editing keeps both the reminder id and the notification id, and one alarm remains, moved
        // to 10:45.
        assertEquals(set.getReminderId(), edited.getReminderId());
        assertEquals(199, edited.getNotificationId());
        assertEquals(1, alarms().size());
        assertEquals(at(10, 45), alarms().get(0).triggerAtTime / 60000);
    }

    @Test
    public void cancelReminderRemovesRowAndAlarm() {
        remind(a, R.id.action_add_reminder, 9, 30);
        await(() -> row(a).data.getReminderId() > 0);
        menu(a, R.id.action_cancel_reminder);
        await(() -> reminders().isEmpty());
        // Cancelling removes the alarm together with the reminder row.
        assertTrue(alarms().isEmpty());
    }

    @Test
    public void alarmPostsNotificationAndDeletesReminderUnlessDenied() {
        remind(a, R.id.action_add_reminder, 9, 30);
        await(() -> reminders().size() == 1);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Intent fired = intent(alarms().get(0));

        shadowOf(app).denyPermissions(POST_NOTIFICATIONS);
        // The receiver is called directly with the alarm's saved intent while permission is
        // denied, and no notification appears.
        new ReminderReceiver().onReceive(app, fired);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

        shadowOf(app).grantPermissions(POST_NOTIFICATIONS);
        // Firing the scheduled alarm with permission granted posts a notification under the
        // reminder's id, 199, and deletes the reminder row.
        shadowOf(am).fireAlarm(alarms().get(0));
        await(() -> reminders().isEmpty());
        Notification n = shadowOf(nm).getNotification(199);
        assertEquals(a, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void bootPackageTimeZoneAndRenameReschedule() throws Exception {
        remind(a, R.id.action_add_reminder, 9, 30);
        await(() -> row(a).data.getReminderId() > 0);
        remind(b, R.id.action_add_reminder, 11, 0);
        await(() -> reminders().size() == 2);
        // Task b is ticked through the repository, and the loop below expects only a's alarm to
        // come back.
        new TaskRepository(app).updateStatusByTaskId(true, row(b).data.getTaskId());
        await(() -> row(b).data.getTaskStatus());
        for (String action : new String[] {Intent.ACTION_BOOT_COMPLETED,
                Intent.ACTION_MY_PACKAGE_REPLACED, Intent.ACTION_TIMEZONE_CHANGED}) {
            clearAlarms();
            app.sendBroadcast(new Intent(action));
            await(() -> !alarms().isEmpty());
            // The short sleep gives any second alarm time to appear, so an alarm for the ticked
            // task b would break the count of one.
            Thread.sleep(100);
            assertEquals(action, 1, alarms().size());
            assertEquals(a, intent(alarms().get(0)).getStringExtra("taskName"));
            assertEquals(at(9, 30), alarms().get(0).triggerAtTime / 60000);
        }
        // The receiver kept its broadcast open while it rescheduled on another thread.
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            if (registered.broadcastReceiver instanceof ReminderReceiver) {
                assertTrue(shadowOf(registered.broadcastReceiver).wentAsync());
            }
        }

        // After the alarms are cleared, renaming a with its reminder set schedules it again under
        // the new name at the same minute.
        clearAlarms();
        menu(a, R.id.action_edit);
        androidx.appcompat.app.AlertDialog edit = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_item)).setText("Call Bob");
        edit.getButton(BUTTON_POSITIVE).performClick();
        await(() -> !alarms().isEmpty());
        assertEquals("Call Bob", intent(alarms().get(0)).getStringExtra("taskName"));
        assertEquals(at(9, 30), alarms().get(0).triggerAtTime / 60000);
    }
}
