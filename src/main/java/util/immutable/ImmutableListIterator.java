/*
 * An index-based iterator over an ImmutableList that reads from its start position up to the size
 * fixed at construction.
 */
package util.immutable;

import java.util.NoSuchElementException;

/**
 * Walks a list by index from a start position.
 */
public final class ImmutableListIterator extends UnmodifiableIterator {
    public final ImmutableList list;
    public final int size;
    public int position;

    public ImmutableListIterator(ImmutableList list, int size, int position) {
        this.list = list;
        this.size = size;
        this.position = position;
    }

    @Override
    public final boolean hasNext() {
        // With a null list and size 0, as in EMPTY_ITR, this is false, so next never reaches
        // list.get.
        return this.position < this.size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // The post-increment reads the current index and then advances; for example, size 2 from
        // position 0 yields get(0) and get(1), and a third call throws.
        return this.list.get(this.position++);
    }
}
