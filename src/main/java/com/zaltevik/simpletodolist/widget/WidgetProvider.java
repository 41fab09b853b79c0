/*
 * Builds the home-screen widget and refreshes it. onUpdate gives each widget a remote list adapter
 * backed by WidgetService, an empty view and a click template. A REFRESH_WIDGET broadcast runs
 * onUpdate for every placed widget and then marks their list data as changed, so each factory
 * reloads.
 */
package com.zaltevik.simpletodolist.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.zaltevik.simpletodolist.R;
import com.zaltevik.simpletodolist.WidgetOnClickActivity;

/**
 * Home-screen widget that lists the tasks; REFRESH_WIDGET makes every widget reload its list, and
 * a tapped task opens WidgetOnClickActivity.
 */
public class WidgetProvider extends AppWidgetProvider {
    public static final String REFRESH_WIDGET = "com.zaltevik.simpletodolist.REFRESH_WIDGET";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Lets AppWidgetProvider handle the standard widget broadcasts, such as the periodic
        // update that calls onUpdate.
        super.onReceive(context, intent);
        if (REFRESH_WIDGET.equals(intent.getAction())) {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            // Ids of every placed instance of this widget, not just one.
            int[] ids = manager.getAppWidgetIds(new ComponentName(context, WidgetProvider.class));
            onUpdate(context, manager, ids);
            // Makes the framework call onDataSetChanged on each list's factory, which reloads the
            // tasks.
            manager.notifyAppWidgetViewDataChanged(ids, R.id.widget_list);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        for (int id : appWidgetIds) {
            Intent service = new Intent(context, WidgetService.class);
            service.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            // Intent equality ignores extras. Putting the intent's own URI in its data makes the
            // intent for each widget id distinct, so different widgets do not share one adapter.
            service.setData(Uri.parse(service.toUri(Intent.URI_INTENT_SCHEME)));
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
            views.setRemoteAdapter(R.id.widget_list, service);
            views.setEmptyView(R.id.widget_list, R.id.widget_empty);
            // Each row fills in its task id
            PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, WidgetOnClickActivity.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            views.setPendingIntentTemplate(R.id.widget_list, open);
            manager.updateAppWidget(id, views);
        }
    }
}
