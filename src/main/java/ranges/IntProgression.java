/*
 * Describes an arithmetic run of ints and creates iterators over it; the constructor moves the
 * requested end to the last value the step actually lands on.
 */
package ranges;

import java.util.Iterator;

import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Ints from first stepping by step; last is the final element actually reached.
 */
public class IntProgression implements Iterable, KMappedMarker {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        this.first = start;
        // For example, start 1, end 10, step 4 visits 1, 5 and 9, so last is 9, because 13 would
        // pass the end.
        this.last = ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step);
        this.step = step;
    }

    public boolean isEmpty() {
        // A positive step is empty when first is above last, and a negative step is empty when
        // first is below last; for example, counting down from 5 to 7 is empty.
        return this.step > 0 ? this.first > this.last : this.first < this.last;
    }

    @Override
    public final Iterator iterator() {
        return new IntProgressionIterator(this.first, this.last, this.step);
    }
}
