package database;

import android.content.Context;
import android.content.res.Resources;
import android.database.DatabaseUtils;

import b2.d0_2;

import com.zaltevik.simpletodolist.MyApplication;
import com.zaltevik.simpletodolist.R;

import x7.j;

/**
 * Seeds table_task with seven starter tasks taken from string resources.
 */
public final class SeedTasksCallback extends d0_2 {
  @Override
  public final void a(l2.a_2 db) {
    j.e(db, "db");
    try {
      Context context = MyApplication.sInstance;
      if (context == null) {
        j.h("sInstance");
        throw null;
      }
      Resources resources = context.getResources();
      j.d(resources, "getResources(...)");
      // sqlEscapeString quotes the text and doubles any single quotes, so translated strings
      // containing apostrophes stay valid SQL literals.
      String task1 = DatabaseUtils.sqlEscapeString(resources.getString(R.string.task_1));
      j.d(task1, "sqlEscapeString(...)");
      String task2 = DatabaseUtils.sqlEscapeString(resources.getString(R.string.task_2));
      j.d(task2, "sqlEscapeString(...)");
      String task3 = DatabaseUtils.sqlEscapeString(resources.getString(R.string.task_3));
      j.d(task3, "sqlEscapeString(...)");
      String task4 = DatabaseUtils.sqlEscapeString(resources.getString(R.string.task_4));
      j.d(task4, "sqlEscapeString(...)");
      String task5 = DatabaseUtils.sqlEscapeString(resources.getString(R.string.task_5));
      j.d(task5, "sqlEscapeString(...)");
      String task6 = DatabaseUtils.sqlEscapeString(resources.getString(R.string.task_6));
      j.d(task6, "sqlEscapeString(...)");
      String task7 = DatabaseUtils.sqlEscapeString(resources.getString(R.string.task_7));
      j.d(task7, "sqlEscapeString(...)");
      // Rows run in reverse resource order: task_7 gets id 1 and sort_order 6, and task_1 gets id
      // 7 and sort_order 0. Every status is 0. Values follow the column order id, name, status,
      // sort_order.
      db.f("insert into table_task values (1, " + task7 + ", 0, 6)");
      db.f("insert into table_task values (2, " + task6 + ", 0, 5)");
      db.f("insert into table_task values (3, " + task5 + ", 0, 4)");
      db.f("insert into table_task values (4, " + task4 + ", 0, 3)");
      db.f("insert into table_task values (5, " + task3 + ", 0, 2)");
      db.f("insert into table_task values (6, " + task2 + ", 0, 1)");
      db.f("insert into table_task values (7, " + task1 + ", 0, 0)");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
