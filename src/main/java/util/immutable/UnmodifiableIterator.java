/*
 * Base iterator whose final remove always throws UnsupportedOperationException, so these iterators
 * stay read-only.
 */
package util.immutable;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
