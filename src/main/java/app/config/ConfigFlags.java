package app.config;

/**
 * Immutable holder for three boolean flags.
 *
 * <p>All fields are {@code public final}; callers read them directly without getters.
 */
public final class ConfigFlags {

    public final boolean enabled;

    public final boolean vibrate;

    public final boolean sound;

    /**
     * Stores the three flags exactly as given; no value is checked or derived, so all eight
     * combinations are possible.
     */
    public ConfigFlags(boolean enabled, boolean vibrate, boolean sound) {
        this.enabled = enabled;
        this.vibrate = vibrate;
        this.sound = sound;
    }
}
