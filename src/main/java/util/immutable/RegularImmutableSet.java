/*
 * Hash set built by ImmutableSet.construct. elements keeps the distinct values in their first-seen
 * order for iteration. table holds the same values at their probed slots for lookups, and hashCode
 * is precomputed as their sum.
 */
package util.immutable;

import java.util.Iterator;

import preconditions.CollectionPreconditions;

public final class RegularImmutableSet extends ImmutableSet {
    public static final Object[] EMPTY_ELEMENTS = new Object[0];
    public static final RegularImmutableSet EMPTY;
    public final transient Object[] elements;
    public final transient int hashCode;
    /**
     * mask is the table length minus one. construct sizes the table to a power of two, so smear &
     * mask always gives a valid slot.
     */
    public final transient int mask;
    public final transient int size;
    public final transient Object[] table;

    static {
        Object[] objArr = EMPTY_ELEMENTS;
        // The empty set shares one zero-length array as both elements and table; contains checks
        // the table length first, so nothing probes it.
        EMPTY = new RegularImmutableSet(objArr, 0, objArr, 0, 0);
    }

    public RegularImmutableSet(Object[] elements, int hashCode, Object[] table, int mask, int size) {
        this.elements = elements;
        this.hashCode = hashCode;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public final int copyInto(Object[] objArr) {
        Object[] source = this.elements;
        int i = this.size;
        System.arraycopy(source, 0, objArr, 0, i);
        return i;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalLength() {
        return this.size;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj != null && this.table.length != 0) {
            int smear = CollectionPreconditions.smear(obj.hashCode());
            while (true) {
                int i = smear & this.mask;
                Object[] table = this.table;
                Object candidate = table[i];
                // Probing stops at the first empty slot, because construct keeps the table below
                // full load; reaching an empty slot means the value is absent.
                if (candidate == null) {
                    return false;
                }
                if (candidate.equals(obj)) {
                    return true;
                }
                // The next probe takes the slot after the last one, and the mask wraps it back
                // round to the start.
                smear = i + 1;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int internalOffset() {
        return 0;
    }

    @Override
    public final ImmutableList createAsList() {
        Object[] objArr = this.elements;
        return ImmutableList.asImmutableList(this.size, objArr);
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final Iterator iterator() {
        return asList().listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
