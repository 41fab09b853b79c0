/*
 * Wraps typed reads and writes on the file named after the package plus "_preferences", which is
 * the file Android's default preference manager uses. Each call looks the file up again from the
 * context passed in. Reads return the caller's default when a key is missing. Writes go through
 * apply, which changes the in-memory value at once and writes to disk in the background.
 */
package com.zaltevik.simpletodolist.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in its default shared preferences file.
 */
public final class PreferenceService {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public final boolean userHasPaid(Context context, boolean defaultValue) {
        // The paid flag is a plain boolean under a fixed key, and the caller picks the answer
        // returned when the key was never written.
        return getBooleanPreference(context, "stdl_user_has_paid", defaultValue);
    }

    public final boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public final void setBooleanPreference(Context context, String key, boolean value) {
        // Because of apply, a read right after this sees the new value even before it reaches
        // disk.
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public final String getStringPreferences(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public final void setStringPreferences(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public final int getIntegerPreference(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public final void setIntPreference(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }
}
