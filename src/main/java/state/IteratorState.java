package state;

/**
 * Iterator states are stored as ints 1..4 (ready, not computed, exhausted, computing).
 */
public final class IteratorState {
    public static int ordinal(int state) {
        // Maps stored states 1 to 4 onto ordinals 0 to 3, so ready (1) becomes 0.
        return state - 1;
    }
}
