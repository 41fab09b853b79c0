package util.immutable;

import java.util.AbstractCollection;

/**
 * Base for the immutable collections. Changing calls throw, from AbstractCollection.
 */
public abstract class ImmutableCollection extends AbstractCollection {
    /**
     * A shared zero-length array, so empty results need no allocation.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * Copies the elements to the front of the array and returns how many were copied.
     */
    public abstract int copyInto(Object[] objArr);

    /**
     * The array the elements sit in, or null when there is none.
     */
    public Object[] internalArray() {
        // null means there is no backing array, and internalOffset and internalLength then throw.
        return null;
    }

    public int internalOffset() {
        throw new UnsupportedOperationException();
    }

    public int internalLength() {
        throw new UnsupportedOperationException();
    }
}
