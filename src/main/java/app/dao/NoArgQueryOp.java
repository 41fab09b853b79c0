package app.dao;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.zaltevik.simpletodolist.ui.TaskReminderView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Queries without arguments: kind 4 deletes ticked tasks, 5 lists all tasks, 6 lists the unticked
 * tasks that have a reminder, and any other kind lists every task with its reminder.
 */
public final class NoArgQueryOp implements Function1 {
    public final int kind;

    public NoArgQueryOp(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument must be a SQLiteConnection; anything else throws ClassCastException.
        SQLiteConnection connection = (SQLiteConnection) arg;
        switch (this.kind) {
            case 4:
                // Returns Unit so that every kind yields a value to the caller.
                SQLite.execSQL(connection, "delete from table_task where status = 1");
                return Unit.INSTANCE;
            case 5:
                // Each list kind passes "%" as the search term to TaskQueryOp.
                return new TaskQueryOp("%", 1).invoke(connection);
            case 6:
                ArrayList<TaskReminderView> withReminder = new ArrayList<>();
                for (TaskReminderView view : (List<TaskReminderView>) new TaskQueryOp("%", 3).invoke(connection)) {
                    // Only ids above zero count as a reminder; zero and negative ids are dropped.
                    if (view.getReminderId() > 0) {
                        withReminder.add(view);
                    }
                }
                return withReminder;
            default:
                return new TaskQueryOp("%", 2).invoke(connection);
        }
    }
}
