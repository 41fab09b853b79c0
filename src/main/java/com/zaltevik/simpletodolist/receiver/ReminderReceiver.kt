package com.zaltevik.simpletodolist.receiver

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.zaltevik.simpletodolist.MainActivity
import com.zaltevik.simpletodolist.MyApplication
import com.zaltevik.simpletodolist.R
import com.zaltevik.simpletodolist.repository.ReminderRepository
import com.zaltevik.simpletodolist.repository.TaskReminderRepository
import com.zaltevik.simpletodolist.ui.TaskReminderView
import java.util.Calendar
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * Fired alarms post a notification, while boot, package-replace, time zone and task-name-update
 * broadcasts reschedule alarms. The fields below are reset on each onReceive.
 */
class ReminderReceiver : BroadcastReceiver() {
    /**
     * Set in onReceive. scheduleReminder throws UninitializedPropertyAccessException if called
     * before that.
     */
    lateinit var context: Context
    private val notificationIdKey = "notificationId"
    private val taskIdKey = "taskId"
    private val taskNameKey = "taskName"
    private val timezoneChangedAction = "android.intent.action.TIMEZONE_CHANGED"
    lateinit var taskName: String
    var taskId: Long = 0
    var notificationId: Int = 0


    fun scheduleReminder(taskReminderView: TaskReminderView) {
        // run returns the last putExtra result, which is the same Intent, so alarmIntent is the
        // Intent itself.
        val alarmIntent = Intent(context, ReminderReceiver::class.java).run {
            putExtra(taskNameKey, taskReminderView.taskName)
            putExtra(notificationIdKey, taskReminderView.notificationId)
            putExtra(taskIdKey, taskReminderView.taskId)
        }
        // Intent to be triggered at alarm time
        val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
            context, // responsible context
            taskReminderView.notificationId, // uniquely identifies  intent
            alarmIntent, // intent to be invoked
            PendingIntent.FLAG_UPDATE_CURRENT or // if the PendingIntent already exists, replace its extras
                    PendingIntent.FLAG_IMMUTABLE // make PendingIntent immutable
        )

        // AlarmManager system service to help us schedule alarm
        val alarmManager: AlarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val year = taskReminderView.year
        val month = taskReminderView.month
        val day = taskReminderView.day
        val hour = taskReminderView.hour
        val minute = taskReminderView.minute

        // Uses the default time zone, which is why a time zone change triggers rescheduling.
        val calendar: Calendar = Calendar.getInstance()

        // Reset Calendar instance to user defined alarm time
        calendar.set(year, month, day, hour, minute)

        // Schedule alarm with AlarmManager by specifying type of alarm, time and intent to be invoked.
        alarmManager.set(
            AlarmManager.RTC_WAKEUP, // schedule alarm in RTC time base ("wakes up device from sleep")
            calendar.timeInMillis,             // specify actual notification trigger  time
            pendingIntent      // this intent is broadcast to this receiver when the alarm triggers
        )
    }

    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        if (context == null || intent == null) return

        // Must come before scheduleReminder, which reads this.context.
        this.context = context

        val action = intent.action
        if (action != null && (action == Intent.ACTION_BOOT_COMPLETED ||
                    action == Intent.ACTION_MY_PACKAGE_REPLACED ||
                    action == timezoneChangedAction)
        ) {
            // The database query runs off the main thread. goAsync below lets the receiver return
            // while the work finishes.
            val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
            var taskReminders: ArrayList<TaskReminderView>? = null
            // Reschedule all reminders, since scheduled alarms do not survive these events;
            // goAsync keeps the broadcast, and so the process, alive until that is done
            val pendingResult = goAsync()
            executor.execute {
                taskReminders = TaskReminderRepository(this.context).getUnTickedTaskReminders()
                taskReminders?.forEach { scheduleReminder(it) }
                pendingResult.finish()
            }
            // shutdown lets the queued task finish and only stops new submissions, so the thread
            // ends after one run.
            executor.shutdown()
            return
        } else if (action != null && action ==  "com.zaltevik.simpletodolist.UPDATE_REMINDER_TASK_NAME") {

            val bundle = intent.extras
            if (bundle == null) return

            taskId = bundle.getLong(taskIdKey)
            // An absent id reads as 0, which means no reminder, so nothing is rescheduled.
            notificationId = bundle.getInt(notificationIdKey, 0)

            if (notificationId > 0) {
                val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
                var taskReminder: TaskReminderView? = null
                // Reschedule this task's reminder so it carries the updated task name
                val pendingResult = goAsync()
                executor.execute {
                    taskReminder = TaskReminderRepository(this.context).getTaskReminderByTaskId(taskId)
                    taskReminder?.let { scheduleReminder(it) }
                    pendingResult.finish()
                }
                executor.shutdown()
                return
            }
            return
        }

        val bundle = intent.extras
        if (bundle == null) return


        val myApplication: MyApplication = context.applicationContext as MyApplication
        val reminderRepository: ReminderRepository = ReminderRepository(myApplication)

        // A missing name shows an empty notification text.
        taskName = bundle.getString(taskNameKey, "")
        // An absent taskId reads as 0, which skips the delete below.
        taskId = bundle.getLong(taskIdKey)
        notificationId = bundle.getInt(notificationIdKey)

        // Intent to be triggered when user taps on notification
        val taskListIntent = Intent(this.context, MainActivity::class.java)
        taskListIntent.flags = 0

        // The request code keeps each notification's tap intent separate, since the Intent itself
        // is the same for all.
        val taskListPendingIntent = PendingIntent.getActivity(this.context.applicationContext,
            notificationId,
            taskListIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val contentTitle = this.context.getString(R.string.app_name)

        val builder: NotificationCompat.Builder
        builder = NotificationCompat.Builder(this.context, context.getString(R.string.notification_channel_id))
            .setSmallIcon(R.drawable.notification_icon) // notification icon
            .setColor(ContextCompat.getColor(this.context, R.color.colorPrimary)) // background color for icon
            .setContentTitle(contentTitle) // main title of the notification
            .setContentText(taskName) // notification text
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(taskListPendingIntent) // notification intent


        val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context) // get system notification manager on which we trigger our alarm notification

        // push notification to Apps notification screen; first parameter is unique ID to target this particular notification;
        // can be used to update notification.

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Returning here also skips the delete, so the reminder stays stored.
            if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }

        val notification = builder.build()
        // With a null tag, a later notify with the same id replaces this notification.
        notificationManager.notify(
            null,
            notificationId,
            notification
        )

        // The reminder has fired, so remove it from the database when it belongs to a task
        if (taskId > 0) {
            reminderRepository.deleteReminderByTaskId(taskId)
        }
    }
}
