package model;

/**
 * One row of table_reminder: the picked date and time, the trigger time in milliseconds and the
 * notification id that also identifies its alarm.
 */
public final class TaskReminder {
    public long id;
    public long taskId;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    /**
     * Kept apart from the year to minute fields, so changing the picked date also means
     * recomputing time.
     */
    public long time;
    /**
     * Also identifies the alarm, so two reminders must not share it.
     */
    public int notificationId;

    public TaskReminder(long id, long taskId, int year, int month, int day, int hour, int minute, long time, int notificationId) {
        this.id = id;
        this.taskId = taskId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.time = time;
        this.notificationId = notificationId;
    }
}
