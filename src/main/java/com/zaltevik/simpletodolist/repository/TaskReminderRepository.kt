/*
 * Reads task reminders through a Room DAO from the app database, returning plain lists for one-off
 * reads and LiveData for observed, searchable lists. ReminderReceiver calls the synchronous reads
 * on its own executor thread when rescheduling alarms.
 */
package com.zaltevik.simpletodolist.repository

import model.TaskParameters
import android.content.Context
import androidx.lifecycle.LiveData
import com.zaltevik.simpletodolist.dao.room.TaskReminderDao
import com.zaltevik.simpletodolist.ui.TaskReminderView
import com.zaltevik.simpletodolist.util.db.SimpleToDoListDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class TaskReminderRepository(
    context: Context
) : CoroutineScope {
    /**
     * Coroutines started in this scope run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * The DAO always comes from the application context, whatever context the caller passes in.
     */
    private val taskReminderDao: TaskReminderDao = SimpleToDoListDatabase.getDatabase(
        context.applicationContext
    ).taskReminderDao()

    /**
     * ReminderReceiver reschedules each of these after boot, package replacement or a time zone
     * change.
     */
    fun getUnTickedTaskReminders(): ArrayList<TaskReminderView> {
        return taskReminderDao.unTickedTaskReminders as ArrayList<TaskReminderView>
    }

    fun getTaskReminderList(): ArrayList<TaskReminderView> {
        return taskReminderDao.allTaskReminders as ArrayList<TaskReminderView>
    }

    /**
     * hideTickedItems picks which live query runs, and both queries receive searchQuery.
     */
    fun getTaskReminderListLive(taskParameters: TaskParameters): LiveData<List<TaskReminderView>> {
        return if (taskParameters.hideTickedItems) {
            taskReminderDao.getUnTickedTaskRemindersLive(taskParameters.searchQuery)
        }
        else {
            taskReminderDao.getAllTaskRemindersLive(taskParameters.searchQuery)
        }
    }

    /**
     * ReminderReceiver uses this to rebuild a single alarm that carries the task's updated name.
     */
    fun getTaskReminderByTaskId(taskId: Long): TaskReminderView {
        return taskReminderDao.getTaskReminderByTaskId(taskId)
    }
}
