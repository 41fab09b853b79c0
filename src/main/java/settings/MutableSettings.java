package settings;

import java.util.HashMap;
import java.util.Map;

/**
 * Editable copy of stored settings; values are Long, String or a Set of Strings.
 */
public final class MutableSettings {
    private final HashMap<String, Object> values;

    public MutableSettings(Map<String, ?> values) {
        // Copied, so edits stay local until they are written back.
        this.values = new HashMap<>(values);
    }

    /**
     * Looks up by name only, so two keys with the same name reach one value.
     */
    public Object get(SettingKey key) {
        return values.get(key.name);
    }

    public void put(SettingKey key, Object value) {
        values.put(key.name, value);
    }

    public void set(SettingKey key, Object value) {
        put(key, value);
    }

    public void remove(SettingKey key) {
        values.remove(key.name);
    }

    /** A copy, so callers may change the settings while iterating it. */
    public Map<String, Object> asMap() {
        // Later puts and removes do not change a map returned earlier.
        return new HashMap<>(values);
    }
}
