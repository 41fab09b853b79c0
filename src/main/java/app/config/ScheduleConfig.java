package app.config;

import androidx.work.n_2;

/**
 * Immutable settings snapshot as produced by a {@link ConfigParser}.
 *
 * <p>All fields are {@code public final}; callers access them directly without getters.
 */
public final class ScheduleConfig {

    public final long id;

    public final n_2 state;

    public final ConfigFlags flags;

    public final double minValue;

    public final double maxValue;

    public final int priority;

    /**
     * Stores every argument as given; nothing checks that minValue is at most maxValue, and flags
     * and state may be null.
     */
    public ScheduleConfig(long id, n_2 state, ConfigFlags flags,
                          double minValue, double maxValue, int priority) {
        this.id = id;
        this.state = state;
        this.flags = flags;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.priority = priority;
    }
}
