/*
 * Room's concrete database class. It supplies the open delegate, an invalidation tracker over
 * table_task and table_reminder, and no type converters or auto-migrations. Each DAO is created on
 * its first accessor call through LazyKt.lazy. By default lazy synchronizes, so one DAO of each
 * kind exists per database.
 */
package com.zaltevik.simpletodolist.util.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import com.zaltevik.simpletodolist.dao.room.ReminderDao;
import com.zaltevik.simpletodolist.dao.room.TaskDao;
import com.zaltevik.simpletodolist.dao.room.TaskReminderDao;

import database.DaoProvider;
import database.DatabaseOpenCallback;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KClass;

/**
 * What Room generates for SimpleToDoListDatabase: the schema delegate, the tracker over both
 * tables and one lazily made DAO of each kind.
 */
public final class SimpleToDoListDatabase_Impl extends SimpleToDoListDatabase {
    /**
     * The integer tells DaoProvider which DAO to build: 0, 1 and 2 match the three fields.
     */
    private final Lazy<TaskDao> taskDao = LazyKt.lazy(new DaoProvider(this, 0));
    private final Lazy<ReminderDao> reminderDao = LazyKt.lazy(new DaoProvider(this, 1));
    private final Lazy<TaskReminderDao> taskReminderDao = LazyKt.lazy(new DaoProvider(this, 2));

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        // The delegate receives this database so it can call initInvalidationTracker once the
        // connection is open.
        return new DatabaseOpenCallback(this);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Writes to either table are reported to observers. This lets LiveData queries over these
        // tables run again.
        return new InvalidationTracker(this, "table_task", "table_reminder");
    }

    @Override
    public void clearAllTables() {
        performClear(false, "table_task", "table_reminder");
    }

    @Override
    protected Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
        // Empty because the schema needs no type converters.
        return Collections.emptyMap();
    }

    @Override
    public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
        // Empty: no auto-migration specs exist, so createAutoMigrations returns none.
        return Collections.emptySet();
    }

    @Override
    public List<Migration> createAutoMigrations(Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> specs) {
        return Collections.emptyList();
    }

    /** Called by the open delegate once the connection is open. */
    public void initInvalidationTracker(SQLiteConnection connection) {
        // Public bridge to Room's protected tracker setup, so the open delegate can reach it.
        internalInitInvalidationTracker(connection);
    }

    @Override
    public TaskDao taskDao() {
        return taskDao.getValue();
    }

    @Override
    public ReminderDao reminderDao() {
        return reminderDao.getValue();
    }

    @Override
    public TaskReminderDao taskReminderDao() {
        return taskReminderDao.getValue();
    }
}
