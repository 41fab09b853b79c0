/*
 * Reads the tapped task's id from the launching intent and wires two buttons to
 * WidgetClickListener instances, with kind 1 for done and 0 for close.
 */
package com.zaltevik.simpletodolist;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.WidgetClickListener;

import com.zaltevik.simpletodolist.repository.TaskRepository;

/**
 * Opened from a task tapped on the widget: "done" ticks the task, "close" only closes.
 */
public class WidgetOnClickActivity extends AppCompatActivity {
    /**
     * Fallback id used when the intent carries no taskId extra.
     */
    public static final int DEFAULT_ID = -1;
    public long taskId = DEFAULT_ID;
    public TaskRepository taskRepository;
    public WidgetOnClickActivity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_on_click);
        mContext = this;
        // Built from the application so the repository does not hold this activity.
        taskRepository = new TaskRepository(getApplication());
        // The widget row's fill-in intent supplies taskId. If that extra is missing, taskId keeps
        // -1.
        taskId = getIntent().getLongExtra("taskId", DEFAULT_ID);
        findViewById(R.id.widget_done).setOnClickListener(new WidgetClickListener(this, 1));
        findViewById(R.id.widget_close).setOnClickListener(new WidgetClickListener(this, 0));
    }
}
