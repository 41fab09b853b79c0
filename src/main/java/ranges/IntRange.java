/*
 * Models an inclusive int range in which first > last means empty, whatever the step. equals and
 * hashCode treat every empty range as one value, and toString always prints first..last, so EMPTY
 * prints 1..0.
 */
package ranges;

public final class IntRange extends IntProgression {
    public static final IntRange EMPTY = new IntRange(1, 0, 1);
    public IntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntRange) {
            // Bounds are compared unless both ranges are empty, and step is never compared, so
            // 9..3 equals 1..0, and 1..5 with step 2 equals 1..5 with step 1.
            if (!isEmpty() || !((IntRange)other).isEmpty()) {
                IntProgression range = (IntRange)other;
                if (this.first != range.first || this.last != range.last) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the hash code of this range.
     *
     * @return `-1` for empty ranges, `first * 31 + last` for non-empty ranges.
     */
    @Override
    public final int hashCode() {
        if (isEmpty()) return -1;
        // For 2..5 this gives 2 * 31 + 5 = 67.
        return this.first * 31 + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        return new StringBuilder().append(this.first)
                .append("..")
                .append(this.last)
                .toString();
    }

}
