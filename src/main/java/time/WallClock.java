package time;

/**
 * The system wall clock, as handed to a scheduling config.
 */
public final class WallClock {
}
