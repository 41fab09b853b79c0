/*
 * Declares the Room database with three DAO accessors. getDatabase hands the context to the shared
 * dependency holder, which returns the database. Static fields also hold the seed callback and a
 * pool of four threads for database work.
 */
package com.zaltevik.simpletodolist.util.db;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.runtime.AppDependencies;

import com.zaltevik.simpletodolist.dao.room.ReminderDao;
import com.zaltevik.simpletodolist.dao.room.TaskDao;
import com.zaltevik.simpletodolist.dao.room.TaskReminderDao;

import database.SeedTasksCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's Room database; one instance per process, built by the holder on first use.
 */
public abstract class SimpleToDoListDatabase extends RoomDatabase {
    public static final AppDependencies holder = AppDependencies.defaultInstance;
    public static final SeedTasksCallback callback = new SeedTasksCallback();
    /**
     * Fixed at four threads. Work submitted beyond that waits in the pool's queue.
     */
    public static final ExecutorService databaseExecutor = Executors.newFixedThreadPool(4);
    public static volatile SimpleToDoListDatabase instance;

    public static SimpleToDoListDatabase getDatabase(Context context) {
        // Every caller goes through the holder, so this class does no building itself.
        return holder.getDatabase(context);
    }

    public abstract TaskDao taskDao();

    public abstract ReminderDao reminderDao();

    public abstract TaskReminderDao taskReminderDao();
}
