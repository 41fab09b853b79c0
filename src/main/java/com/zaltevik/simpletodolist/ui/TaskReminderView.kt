/*
 * Holds a task with its reminder. When reminderId is positive, it builds a readable reminder label
 * once, at construction.
 */
package com.zaltevik.simpletodolist.ui

import android.text.format.DateUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class TaskReminderView (
    var taskId : Long,
    var taskName : String,
    var taskStatus : Boolean,
    var taskSortOrder : Int,
    var reminderId : Long,
    var year : Int = 0,
    var month : Int = 0,
    var day : Int = 0,
    var hour : Int = 0,
    var minute : Int = 0,
    var time : Long,
    var notificationId : Int = 0
) {
    var timeString : String = ""
    init {
        // timeString is computed only here. It stays empty for reminderId 0 or less, and later
        // changes to time do not update it.
        if (reminderId > 0) {
            val d = Date(time)
            var format = "h:mm aa"
            if (DateUtils.isToday(time)) {
                timeString = "Today, "
            } else if (DateUtils.isToday(time - 86400000)) {
                timeString = "Tomorrow, "
            } else {
                format = "E MMM dd, h:mm aa"
            }
            timeString += SimpleDateFormat(
                format,
                Locale.getDefault()
            ).format(d)
        }
    }
}
