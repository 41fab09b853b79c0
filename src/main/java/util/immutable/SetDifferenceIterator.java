/*
 * Iterator over a DifferenceSets pair that yields every element from the first set's iterator,
 * then the second set's elements that the first set does not contain. hasNext computes and stores
 * the next element. next hands that element out and resets the state, so the following hasNext
 * fetches again.
 */
package util.immutable;

import java.util.Iterator;
import java.util.NoSuchElementException;

import state.IteratorState;

public final class SetDifferenceIterator extends UnmodifiableIterator {
    public final Iterator excludedIterator;
    public Object nextElement;
    public final DifferenceSets set;
    // 1 = element ready, 2 = not computed yet, 3 = exhausted, 4 = computing
    public int state;
    public final Iterator sourceIterator;

    public SetDifferenceIterator(DifferenceSets differenceSets) {
        this.set = differenceSets;
        this.state = 2;
        this.excludedIterator = differenceSets.first.iterator();
        this.sourceIterator = differenceSets.second.iterator();
    }

    @Override
    public final boolean hasNext() {
        int i = this.state;
        // State 4 marks a computation in progress, so meeting it here means hasNext was
        // re-entered, which is rejected.
        if (i == 4) {
            throw new IllegalStateException();
        }
        int ordinal = IteratorState.ordinal(i);
        if (ordinal != 0) {
            if (ordinal == 2) {
                return false;
            }
            this.state = 4;
            Iterator first = this.excludedIterator;
            Object next;
            if (!first.hasNext()) {
                do {
                    Iterator second = this.sourceIterator;
                    if (!second.hasNext()) {
                        this.state = 3;
                        next = null;
                        break;
                    }
                    next = second.next();
                } while (this.set.first.contains(next));
            } else {
                next = first.next();
            }
            this.nextElement = next;
            if (this.state != 3) {
                this.state = 1;
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Resetting to 2 makes the next hasNext fetch a fresh element, and clearing
            // nextElement drops the held reference.
            this.state = 2;
            Object obj = this.nextElement;
            this.nextElement = null;
            return obj;
        }
        throw new NoSuchElementException();
    }
}
