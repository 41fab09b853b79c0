/*
 * Pairs a wall clock with a map of per-priority delivery settings; both are stored exactly as
 * given.
 */
package scheduling;

import java.util.Map;

import time.WallClock;

/**
 * A PriorityConfig for each transport.DeliveryPriority.
 */
public final class SchedulingConfig {
    public final WallClock clock;
    public final Map configs;

    public SchedulingConfig(WallClock clock, Map configs) {
        this.clock = clock;
        this.configs = configs;
    }
}
