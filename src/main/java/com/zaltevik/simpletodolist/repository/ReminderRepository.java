package com.zaltevik.simpletodolist.repository;

import android.content.Context;

import com.zaltevik.simpletodolist.dao.room.ReminderDao;
import com.zaltevik.simpletodolist.util.db.SimpleToDoListDatabase;

import db.DatabaseHolder;

import g8.h0_2;
import g8.v_2;

import jobs.ReminderRunnable;
import jobs.RepositoryLongRunnable;

import l8.o_2;

import m7.h_2;

import model.Reminder;

import n8.e_2;

import x7.j;

/**
 * Repository for reminders; every write is handed to the shared database executor, so these
 * methods return before the change is stored.
 */
public final class ReminderRepository
implements v_2 {

    public final ReminderDao reminderDao;

    public ReminderRepository(Context context) {
        j.e(context, "context");

        DatabaseHolder databaseHolder = SimpleToDoListDatabase.holder;
        // The application context is used so the repository never holds an activity past its
        // lifetime.
        Context applicationContext = context.getApplicationContext();
        j.d(applicationContext, "getApplicationContext(...)");

        this.reminderDao = databaseHolder.getDatabase(applicationContext).reminderDao();
    }

    @Override
    public h_2 getCoroutineContext() {
        e_2 defaultDispatcher = h0_2.a;
        return o_2.a;
    }

    // The work below is queued on the database executor
    public final void deleteReminderByTaskId(long taskId) {
            // Mode 1 of RepositoryLongRunnable deletes by task id; mode 0 deletes by time, so the
            // number decides which delete runs.
            SimpleToDoListDatabase.databaseExecutor.execute(new RepositoryLongRunnable(
                this, taskId, 1
            ));
    }

    public final void deleteReminderByTime(long time) {
        SimpleToDoListDatabase.databaseExecutor.execute(new RepositoryLongRunnable(
            this, time, 0
        ));
    }

    public final void insert(Reminder reminder) {
        j.e(reminder, "reminder");
        // Mode 1 of ReminderRunnable inserts and mode 0 updates the same reminder object.
        SimpleToDoListDatabase.databaseExecutor.execute(new ReminderRunnable(
            this, reminder, 1
        ));
    }

    public final void update(Reminder reminder) {
        j.e(reminder, "reminder");
        SimpleToDoListDatabase.databaseExecutor.execute(new ReminderRunnable(
            this, reminder, 0
        ));
    }
}
