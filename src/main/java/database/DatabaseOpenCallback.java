package database;

import a2.m0_2;

import b2.j0_2;

import com.zaltevik.simpletodolist.util.db.SimpleToDoListDatabase_Impl;

import h2.g_2;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Schema callbacks for version 1: create, drop, open hooks, and checking the live tables against
 * the expected layout.
 */
public final class DatabaseOpenCallback extends m0_2 {
    public final SimpleToDoListDatabase_Impl database;

    public DatabaseOpenCallback(SimpleToDoListDatabase_Impl database) {
        // The first hash must stay identical to the identity_hash that a() inserts into
        // room_master_table.
        super(1, "68b8044089402a76f96cdabd709181c6", "515a8faacc6c95cbe88937986b7a5e0f");
        this.database = database;
    }

    @Override // a2.m0_2
    public void a(k2.a_2 connection) {
        // IF NOT EXISTS lets this run against a file that already has the tables. The columns here
        // must match exactly what v() expects.
        f5.b_2.o(connection, "CREATE TABLE IF NOT EXISTS `table_task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL)");
        f5.b_2.o(connection, "CREATE TABLE IF NOT EXISTS `table_reminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` INTEGER NOT NULL, `reminder_year` INTEGER NOT NULL, `reminder_month` INTEGER NOT NULL, `reminder_day` INTEGER NOT NULL, `reminder_hour` INTEGER NOT NULL, `reminder_minute` INTEGER NOT NULL, `reminder_time` INTEGER NOT NULL, `notification_id` INTEGER NOT NULL)");
        f5.b_2.o(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema identity. INSERT OR REPLACE overwrites it instead of adding a
        // second row.
        f5.b_2.o(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '68b8044089402a76f96cdabd709181c6')");
    }

    @Override // a2.m0_2
    public void c(k2.a_2 connection) {
        // Drops only the two data tables. room_master_table is left in place.
        f5.b_2.o(connection, "DROP TABLE IF EXISTS `table_task`");
        f5.b_2.o(connection, "DROP TABLE IF EXISTS `table_reminder`");
    }

    @Override // a2.m0_2
    public void r(k2.a_2 connection) {
    }

    @Override // a2.m0_2
    public void s(k2.a_2 connection) {
        this.database.e(connection);
    }

    @Override // a2.m0_2
    public void t(k2.a_2 connection) {
    }

    @Override // a2.m0_2
    public void u(k2.a_2 connection) {
        y8.a_2.w(connection);
    }

    @Override // a2.m0_2
    public j0_2 v(k2.a_2 connection) {
        LinkedHashMap columns = new LinkedHashMap();
        // These column definitions must stay in step with the CREATE TABLE statements in a(). Any
        // difference makes v() report a mismatch.
        columns.put("id", new g_2(1, "id", "INTEGER", (String) null, true, 1));
        columns.put("name", new g_2(0, "name", "TEXT", (String) null, true, 1));
        columns.put("status", new g_2(0, "status", "INTEGER", (String) null, true, 1));
        columns.put("sort_order", new g_2(0, "sort_order", "INTEGER", (String) null, true, 1));
        // Neither table declares foreign keys or indices, so these sets stay empty. Adding one in
        // a() needs the same entry here.
        Set foreignKeys = new LinkedHashSet();
        Set indices = new LinkedHashSet();
        h2.j taskInfo = new h2.j("table_task", columns, foreignKeys, indices);
        h2.j _TableInfo = y8.a_2.S(connection, "table_task");
        // Returns at the first mismatching table with false and a message holding both layouts, so
        // table_reminder is then not checked.
        if (!taskInfo.equals(_TableInfo)) {
            return new j0_2("table_task(com.zaltevik.simpletodolist.model.data.Task).\n Expected:\n" + taskInfo + "\n Found:\n" + _TableInfo, false);
        }
        LinkedHashMap columns2 = new LinkedHashMap();
        columns2.put("id", new g_2(1, "id", "INTEGER", (String) null, true, 1));
        columns2.put("task_id", new g_2(0, "task_id", "INTEGER", (String) null, true, 1));
        columns2.put("reminder_year", new g_2(0, "reminder_year", "INTEGER", (String) null, true, 1));
        columns2.put("reminder_month", new g_2(0, "reminder_month", "INTEGER", (String) null, true, 1));
        columns2.put("reminder_day", new g_2(0, "reminder_day", "INTEGER", (String) null, true, 1));
        columns2.put("reminder_hour", new g_2(0, "reminder_hour", "INTEGER", (String) null, true, 1));
        columns2.put("reminder_minute", new g_2(0, "reminder_minute", "INTEGER", (String) null, true, 1));
        columns2.put("reminder_time", new g_2(0, "reminder_time", "INTEGER", (String) null, true, 1));
        columns2.put("notification_id", new g_2(0, "notification_id", "INTEGER", (String) null, true, 1));
        Set foreignKeys2 = new LinkedHashSet();
        Set indices2 = new LinkedHashSet();
        h2.j reminderInfo = new h2.j("table_reminder", columns2, foreignKeys2, indices2);
        h2.j reminderInfo2 = y8.a_2.S(connection, "table_reminder");
        if (!reminderInfo.equals(reminderInfo2)) {
            return new j0_2("table_reminder(com.zaltevik.simpletodolist.model.data.Reminder).\n Expected:\n" + reminderInfo + "\n Found:\n" + reminderInfo2, false);
        }
        // Both tables matched, so there is no message and the result is true.
        return new j0_2((String) null, true);
    }
}
