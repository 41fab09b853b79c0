/*
 * Yields first, first+step and so on up to and including last, as boxed ints, without allowing
 * removal: for (1, 7, 3) it returns 1, 4 and 7, and then hasNext is false. last must be reachable
 * from first in whole steps, because next stops only when the value equals it.
 */
package ranges;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class IntProgressionIterator implements Iterator, KMappedMarker {
    public final int step;
    public final int end;
    public boolean hasMore;
    public int nextValue;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        // For an empty progression such as (5, 1, 1), nextValue is set to last, so next() meets
        // the end with hasMore false and throws NoSuchElementException.
        boolean hasElements = step > 0 ? first <= last : first >= last;
        this.hasMore = hasElements;
        this.nextValue = hasElements ? first : last;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final Object next() {
        int value = this.nextValue;
        if (value == end) {
            if (!hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        } else {
            this.nextValue = this.step + value;
        }
        return value;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
