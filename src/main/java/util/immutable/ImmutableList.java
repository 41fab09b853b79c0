package util.immutable;

/**
 * Base for immutable lists; subclasses give get and size.
 */
public abstract class ImmutableList extends ImmutableCollection {
    /**
     * Null list and size 0 make hasNext false at once, so get is never called on the null list.
     */
    public static final ImmutableListIterator EMPTY_ITR = new ImmutableListIterator(null, 0, 0);

    /**
     * Wraps the first n slots of the array without copying it.
     */
    public static ImmutableList asImmutableList(int n, Object[] elements) {
        // Size 0 returns the shared EMPTY and ignores elements.
        if (n == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new RegularImmutableList(elements, n);
    }

    public abstract Object get(int i);

    @Override
    public int copyInto(Object[] objArr) {
        // objArr must hold at least size slots, or this throws ArrayIndexOutOfBoundsException.
        int size = size();
        for (int i = 0; i < size; i++) {
            objArr[i] = get(i);
        }
        return size;
    }

    @Override
    public UnmodifiableIterator iterator() {
        return listIterator(0);
    }

    public ImmutableListIterator listIterator(int index) {
        return new ImmutableListIterator(this, size(), index);
    }
}
