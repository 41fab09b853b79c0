package scheduling;

import java.util.Set;

/**
 * Delivery timing for one priority, in ms, with its SchedulingFlags.
 */
public final class PriorityConfig {
    /**
     * Both are in milliseconds.
     */
    public final long delta;
    public final long maxAllowedDelay;
    /**
     * Raw Set: nothing here checks that it holds only SchedulingFlag values.
     */
    public final Set flags;

    public PriorityConfig(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
