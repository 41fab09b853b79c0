package com.zaltevik.simpletodolist;

import android.app.Application;

/**
 * The application; its instance is kept for code that has no context of its own, such as the
 * database seed callback.
 */
public class MyApplication extends Application {
    public static MyApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so sInstance is null until onCreate runs.
        sInstance = this;
    }
}
