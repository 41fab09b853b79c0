package settings;

/**
 * Names one stored setting. Keys with the same name are equal.
 */
public final class SettingKey {
    public final String name;

    public SettingKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        // A null name makes equals and hashCode throw, so name must be non-null.
        return o instanceof SettingKey && ((SettingKey) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
