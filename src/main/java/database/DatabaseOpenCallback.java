/*
 * Describes schema version 1 of a two-table database to Room's open logic. createAllTables()
 * builds table_task and table_reminder plus room_master_table, which records the identity hash.
 * dropAllTables() removes the two data tables. onValidateSchema() compares the live tables with
 * expected column lists and fails on the first table that differs. onOpen() hands the connection
 * to the database's invalidation tracker, and onPreMigrate() clears FTS sync triggers before
 * migration steps. The table shapes are written twice, once as SQL and once as TableInfo objects,
 * and both copies must change together.
 */
package database;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import androidx.room.RoomOpenDelegate;

import com.zaltevik.simpletodolist.util.db.SimpleToDoListDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public final class DatabaseOpenCallback extends RoomOpenDelegate {
    public final SimpleToDoListDatabase_Impl database;

    public DatabaseOpenCallback(SimpleToDoListDatabase_Impl database) {
        // The first hash must stay identical to the identity_hash that createAllTables() inserts into
        // room_master_table.
        super(1, "68b8044089402a76f96cdabd709181c6", "516af3767bf7404bbd32149c8d391b0e");
        this.database = database;
    }

    @Override // RoomOpenDelegate
    public void createAllTables(SQLiteConnection connection) {
        // IF NOT EXISTS lets this run against a file that already has the tables. The columns here
        // must match exactly what onValidateSchema() expects.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `table_task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL)");
        // Every column is NOT NULL, so each insert into table_reminder must supply all eight
        // non-id values.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `table_reminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` INTEGER NOT NULL, `reminder_year` INTEGER NOT NULL, `reminder_month` INTEGER NOT NULL, `reminder_day` INTEGER NOT NULL, `reminder_hour` INTEGER NOT NULL, `reminder_minute` INTEGER NOT NULL, `reminder_time` INTEGER NOT NULL, `notification_id` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed key 42 keeps a single identity row. INSERT OR REPLACE overwrites that row when
        // this runs again instead of adding a second one.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '68b8044089402a76f96cdabd709181c6')");
    }

    @Override // RoomOpenDelegate
    public void dropAllTables(SQLiteConnection connection) {
        // Only the two data tables are dropped. room_master_table is not touched here.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `table_task`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `table_reminder`");
    }

    @Override // RoomOpenDelegate
    public void onCreate(SQLiteConnection connection) {
    }

    @Override // RoomOpenDelegate
    public void onOpen(SQLiteConnection connection) {
        // Passes the connection that was just opened to the database, so its invalidation tracker
        // is set up on it.
        this.database.initInvalidationTracker(connection);
    }

    @Override // RoomOpenDelegate
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override // RoomOpenDelegate
    public void onPreMigrate(SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override // RoomOpenDelegate
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Each Column takes the name, type, notNull flag, primary-key position, default value and
        // a source flag. id has position 1, all other columns 0, and none has a default.
        LinkedHashMap columns = new LinkedHashMap();
        // These column definitions must stay in step with the CREATE TABLE statements in createAllTables(). Any
        // difference makes onValidateSchema() report a mismatch.
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
        columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String) null, 1));
        columns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, (String) null, 1));
        columns.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, (String) null, 1));
        // Neither table declares foreign keys or indices, so these sets stay empty. Adding one in
        // createAllTables() needs the same entry here.
        Set foreignKeys = new LinkedHashSet();
        Set indices = new LinkedHashSet();
        TableInfo taskInfo = new TableInfo("table_task", columns, foreignKeys, indices);
        // TableInfo.read() inspects the table as it exists in the file, and equals() compares the
        // two descriptions. If table_task is missing or differs, validation stops here and never
        // checks table_reminder.
        TableInfo _TableInfo = TableInfo.read(connection, "table_task");
        if (!taskInfo.equals(_TableInfo)) {
            // The message carries both descriptions, so a mismatch shows the expected and the
            // found schema together.
            return new RoomOpenDelegate.ValidationResult(false, "table_task(com.zaltevik.simpletodolist.model.data.Task).\n Expected:\n" + taskInfo + "\n Found:\n" + _TableInfo);
        }
        // Same check for table_reminder. id is primary-key position 1, and the other eight columns
        // are NOT NULL integers with no default.
        LinkedHashMap columns2 = new LinkedHashMap();
        columns2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
        columns2.put("task_id", new TableInfo.Column("task_id", "INTEGER", true, 0, (String) null, 1));
        columns2.put("reminder_year", new TableInfo.Column("reminder_year", "INTEGER", true, 0, (String) null, 1));
        columns2.put("reminder_month", new TableInfo.Column("reminder_month", "INTEGER", true, 0, (String) null, 1));
        columns2.put("reminder_day", new TableInfo.Column("reminder_day", "INTEGER", true, 0, (String) null, 1));
        columns2.put("reminder_hour", new TableInfo.Column("reminder_hour", "INTEGER", true, 0, (String) null, 1));
        columns2.put("reminder_minute", new TableInfo.Column("reminder_minute", "INTEGER", true, 0, (String) null, 1));
        columns2.put("reminder_time", new TableInfo.Column("reminder_time", "INTEGER", true, 0, (String) null, 1));
        columns2.put("notification_id", new TableInfo.Column("notification_id", "INTEGER", true, 0, (String) null, 1));
        Set foreignKeys2 = new LinkedHashSet();
        Set indices2 = new LinkedHashSet();
        TableInfo reminderInfo = new TableInfo("table_reminder", columns2, foreignKeys2, indices2);
        TableInfo reminderInfo2 = TableInfo.read(connection, "table_reminder");
        if (!reminderInfo.equals(reminderInfo2)) {
            return new RoomOpenDelegate.ValidationResult(false, "table_reminder(com.zaltevik.simpletodolist.model.data.Reminder).\n Expected:\n" + reminderInfo + "\n Found:\n" + reminderInfo2);
        }
        // Both tables matched, so validation passes with no message.
        return new RoomOpenDelegate.ValidationResult(true, (String) null);
    }
}
