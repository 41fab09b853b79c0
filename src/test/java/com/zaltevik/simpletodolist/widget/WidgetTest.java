/*
 * Drives the home-screen widget under Robolectric: the row factory served by WidgetService, the
 * tap from a list row to WidgetOnClickActivity, the REFRESH_WIDGET broadcast that WidgetProvider
 * handles, and the activity's Done and Close buttons. Database access goes through io on the app's
 * database executor. The shadow AppWidgetManager hosts the widget and exposes the views it shows.
 */
package com.zaltevik.simpletodolist.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService.RemoteViewsFactory;
import android.widget.TextView;

import com.zaltevik.simpletodolist.AppTest;
import com.zaltevik.simpletodolist.R;
import com.zaltevik.simpletodolist.WidgetOnClickActivity;
import com.zaltevik.simpletodolist.dao.room.TaskDao;
import com.zaltevik.simpletodolist.util.db.SimpleToDoListDatabase;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TaskDao tasks = SimpleToDoListDatabase.getDatabase(app).taskDao();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /**
     * Checked failures are rethrown as AssertionError, so io can be called inside lambdas that
     * cannot throw checked exceptions, such as the await condition below.
     */
    private static <T> T io(Callable<T> call) {
        try {
            return SimpleToDoListDatabase.databaseExecutor.submit(call).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void widgetListsUntickedTasksAndTapOpensTheTask() {
        int id = widgets.createWidget(WidgetProvider.class, R.layout.widget);
        // Ticking task 7 leaves six unticked tasks. The lambda returns null so that it fits
        // Callable.
        io(() -> { tasks.updateStatusByTaskId(true, 7); return null; });

        // The launcher asks the service's factory for rows off the main thread.
        RemoteViewsFactory factory = Robolectric.buildService(WidgetService.class).create().get()
                .onGetViewFactory(new Intent());
        // Loading runs on the database executor because Room refuses the main thread.
        io(() -> { factory.onDataSetChanged(); return null; });
        assertEquals(6, factory.getCount());
        // Task 7 is ticked, so the first row is task 6, and the item id is the task id.
        assertEquals(6, factory.getItemId(0));
        RemoteViews row = factory.getViewAt(1);
        // Row 1 is task 5, which holds the task_3 name from seeding.
        assertEquals(app.getString(R.string.task_3),
                ((TextView) row.apply(app, new FrameLayout(app))).getText().toString());

        // The launcher's adapter marks rows as collection items and puts them in the widget list.
        row.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
        ListView list = widgets.getViewFor(id).findViewById(R.id.widget_list);
        // A one-item adapter whose only row is the applied RemoteViews, standing in for the
        // launcher's list adapter.
        list.setAdapter(new ArrayAdapter<String>(app, 0, new String[] {""}) {
            @Override
            public View getView(int position, View old, ViewGroup parent) {
                return row.apply(app, parent);
            }
        });
        // Layout makes the list create its child views; without it getChildAt(0) would be null.
        list.layout(0, 0, 100, 100);
        // The click fires the row's intent, which must open WidgetOnClickActivity with row 1's
        // task id, 5.
        list.performItemClick(list.getChildAt(0), 0, 5);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetOnClickActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(5, opened.getLongExtra("taskId", -1));
    }

    @Test
    public void refreshBroadcastUpdatesTheWidget() {
        int id = widgets.createWidget(WidgetProvider.class, R.layout.widget);
        // widget_item has no widget_list, so the refresh can be seen restoring the widget layout.
        AppWidgetManager.getInstance(app).updateAppWidget(id, new RemoteViews(app.getPackageName(), R.layout.widget_item));
        assertNull(widgets.getViewFor(id).findViewById(R.id.widget_list));

        // The package makes the broadcast explicit to the app, and idling the main looper delivers
        // it to WidgetProvider.
        app.sendBroadcast(new Intent(WidgetProvider.REFRESH_WIDGET).setPackage(app.getPackageName()));
        shadowOf(app.getMainLooper()).idle();
        assertNotNull(widgets.getViewFor(id).findViewById(R.id.widget_list));
    }

    @Test
    public void doneTicksTaskAndRefreshesWidgetCloseOnlyCloses() {
        // Both activities get task 3 as a long extra.
        Intent tapped = new Intent(app, WidgetOnClickActivity.class).putExtra("taskId", 3L);
        WidgetOnClickActivity close = Robolectric.buildActivity(WidgetOnClickActivity.class, tapped).setup().get();
        close.findViewById(R.id.widget_close).performClick();
        assertTrue(close.isFinishing());
        // Close only finishes the activity and sends no broadcast.
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

        WidgetOnClickActivity done = Robolectric.buildActivity(WidgetOnClickActivity.class, tapped).setup().get();
        done.findViewById(R.id.widget_done).performClick();
        assertTrue(done.isFinishing());
        // Done writes on another thread, so the test waits until task 3 reads as ticked.
        await(() -> io(() -> tasks.getTaskById(3).status));
        // Done sends exactly one broadcast: REFRESH_WIDGET, addressed to WidgetProvider.
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
        Intent refresh = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(WidgetProvider.REFRESH_WIDGET, refresh.getAction());
        assertEquals(WidgetProvider.class.getName(), refresh.getComponent().getClassName());
    }
}
