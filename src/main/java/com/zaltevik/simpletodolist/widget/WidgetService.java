/*
 * Serves the widget's list. Every request gets a TaskFactory on the application context. On each
 * data change the factory clears and refills its list from the repository, keeping tasks whose
 * status is false. It then builds one text row per task, with a fill-in intent carrying the task
 * id.
 */
package com.zaltevik.simpletodolist.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.zaltevik.simpletodolist.R;
import com.zaltevik.simpletodolist.repository.TaskReminderRepository;
import com.zaltevik.simpletodolist.ui.TaskReminderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds the widget's list with the unticked tasks, in list order.
 */
public class WidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // The application context outlives the service call, and the factory keeps it for the
        // repository and row layouts.
        return new TaskFactory(getApplicationContext());
    }

    public static final class TaskFactory implements RemoteViewsFactory {
        private final Context context;
        private final List<TaskReminderView> tasks = new ArrayList<>();

        public TaskFactory(Context context) {
            this.context = context;
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onDataSetChanged() {
            // Cleared first, so rows from the last load never mix with the new ones.
            tasks.clear();
            for (TaskReminderView task : new TaskReminderRepository(context).getTaskReminderList()) {
                // A false status means unticked. Ticked tasks never reach the widget.
                if (!task.getTaskStatus()) {
                    tasks.add(task);
                }
            }
        }

        @Override
        public void onDestroy() {
            tasks.clear();
        }

        @Override
        public int getCount() {
            return tasks.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            TaskReminderView task = tasks.get(position);
            RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.widget_item);
            row.setTextViewText(R.id.widget_item, task.getTaskName());
            // Merged into the provider's click template, so a tap opens WidgetOnClickActivity with
            // this task's id.
            row.setOnClickFillInIntent(R.id.widget_item, new Intent().putExtra("taskId", task.getTaskId()));
            return row;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null makes the framework show its default loading row.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // Ids come from the task, and hasStableIds says so, which lets the widget keep rows
            // matched across reloads.
            return tasks.get(position).getTaskId();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }
}
