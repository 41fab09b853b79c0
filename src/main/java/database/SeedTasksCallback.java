/*
 * Fills table_task with seven starter tasks when the database is first created, reading their
 * names from string resources through the application's static instance. Each name is escaped and
 * quoted before it is spliced into an INSERT. Any exception is printed and then swallowed. A
 * failure therefore leaves the new database with some or none of the seed rows instead of stopping
 * creation.
 */
package database;

import android.content.Context;
import android.content.res.Resources;
import android.database.DatabaseUtils;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zaltevik.simpletodolist.MyApplication;
import com.zaltevik.simpletodolist.R;

import kotlin.jvm.internal.Intrinsics;

public final class SeedTasksCallback extends RoomDatabase.Callback {
  @Override
  public final void onCreate(SupportSQLiteDatabase db) {
    Intrinsics.checkNotNullParameter(db, "db");
    try {
      Context context = MyApplication.sInstance;
      // If the application instance is still null, the helper throws, the catch below absorbs it,
      // and no rows are inserted.
      if (context == null) {
        Intrinsics.throwUninitializedPropertyAccessException("sInstance");
        throw null;
      }
      Resources resources = context.getResources();
      Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
      // sqlEscapeString wraps the text in single quotes and doubles any quote inside it. A name
      // containing an apostrophe therefore still yields one valid SQL literal that fits straight
      // into the VALUES list.
      String task1 = DatabaseUtils.sqlEscapeString(resources.getString(R.string.task_1));
      Intrinsics.checkNotNullExpressionValue(task1, "sqlEscapeString(...)");
      String task2 = DatabaseUtils.sqlEscapeString(resources.getString(R.string.task_2));
      Intrinsics.checkNotNullExpressionValue(task2, "sqlEscapeString(...)");
      String task3 = DatabaseUtils.sqlEscapeString(resources.getString(R.string.task_3));
      Intrinsics.checkNotNullExpressionValue(task3, "sqlEscapeString(...)");
      String task4 = DatabaseUtils.sqlEscapeString(resources.getString(R.string.task_4));
      Intrinsics.checkNotNullExpressionValue(task4, "sqlEscapeString(...)");
      String task5 = DatabaseUtils.sqlEscapeString(resources.getString(R.string.task_5));
      Intrinsics.checkNotNullExpressionValue(task5, "sqlEscapeString(...)");
      String task6 = DatabaseUtils.sqlEscapeString(resources.getString(R.string.task_6));
      Intrinsics.checkNotNullExpressionValue(task6, "sqlEscapeString(...)");
      String task7 = DatabaseUtils.sqlEscapeString(resources.getString(R.string.task_7));
      Intrinsics.checkNotNullExpressionValue(task7, "sqlEscapeString(...)");
      // The columns are id, name, status (always 0 here) and sort_order. Ids and sort orders run
      // in opposite directions. task_7 gets id 1 and sort_order 6, while task_1 gets id 7 and
      // sort_order 0, so ordering by sort_order ascending lists task_1 first. The explicit ids
      // only avoid collisions because the table is empty at creation.
      db.execSQL("insert into table_task values (1, " + task7 + ", 0, 6)");
      db.execSQL("insert into table_task values (2, " + task6 + ", 0, 5)");
      db.execSQL("insert into table_task values (3, " + task5 + ", 0, 4)");
      db.execSQL("insert into table_task values (4, " + task4 + ", 0, 3)");
      db.execSQL("insert into table_task values (5, " + task3 + ", 0, 2)");
      db.execSQL("insert into table_task values (6, " + task2 + ", 0, 1)");
      db.execSQL("insert into table_task values (7, " + task1 + ", 0, 0)");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
