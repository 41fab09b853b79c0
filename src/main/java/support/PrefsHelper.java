/*
 * Reads SharedPreferences into an editable MutableSettings copy and writes such a copy back. edit
 * runs in a fixed order: read, apply the change, clear, rewrite every remaining entry, commit. As
 * a result, a key the change removes is also gone from storage.
 */
package support;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

import settings.MutableSettings;
import settings.SettingKey;

import kotlin.jvm.functions.Function1;

public final class PrefsHelper {
    public static Object getOrDefault(MutableSettings settings, SettingKey key, Object defaultValue) {
        Object value = settings.get(key);
        // A missing key and a stored null both give defaultValue.
        return value != null ? value : defaultValue;
    }

    public static MutableSettings read(SharedPreferences prefs) {
        return new MutableSettings(prefs.getAll());
    }

    /**
     * Applies change to a copy of the stored settings and commits the result in place of them.
     */
    public static void edit(SharedPreferences prefs, Function1 change) {
        MutableSettings settings = read(prefs);
        change.invoke(settings);
        // Clearing first makes the editor replace the whole store, so removed keys drop out, and
        // every write lands in one commit.
        SharedPreferences.Editor editor = prefs.edit().clear();
        for (Map.Entry<String, Object> entry : settings.asMap().entrySet()) {
            Object value = entry.getValue();
            // Each value is written with the editor call that matches its runtime type; for
            // example, a Long goes through putLong and keeps its type when read back.
            if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof String) {
                editor.putString(entry.getKey(), (String) value);
            } else {
                editor.putStringSet(entry.getKey(), (Set<String>) value);
            }
        }
        // commit writes synchronously, unlike apply, so edit returns only after the store has been
        // written.
        editor.commit();
    }
}
