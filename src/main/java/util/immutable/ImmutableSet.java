/*
 * Base of the immutable sets. It holds the open-addressing table sizing and the factory that
 * deduplicates elements into an empty, singleton or hash-table set. construct picks the shape from
 * the number of distinct elements, and tableSize keeps the table's load at or below 0.7. asList
 * builds a list view once and caches it in cachedAsList.
 */
package util.immutable;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import preconditions.CollectionPreconditions;

public abstract class ImmutableSet extends ImmutableCollection implements Set {
    public static final int ZERO;
    public transient ImmutableList cachedAsList;

    static {
        ZERO = 0;
    }

    /**
     * Returns the smallest power of two, at least 2, whose 0.7 share holds expectedSize. For
     * example, 5 gives 8 since 5.6 >= 5, while 6 gives 16 since 5.6 < 6. Sizes too big for that
     * doubling get 2^30, and sizes of 2^30 or more throw.
     */
    public static int tableSize(int expectedSize) {
        int max = Math.max(expectedSize, 2);
        if (max < 751619276) {
            int highestOneBit = Integer.highestOneBit(max - 1) << 1;
            while (highestOneBit * 0.7d < max) {
                highestOneBit <<= 1;
            }
            return highestOneBit;
        } else if (max < 1073741824) {
            return 1073741824;
        } else {
            throw new IllegalArgumentException("collection too large");
        }
    }

    /**
     * Compacts elements in place, overwriting the caller's array: distinct values move to the
     * front and later slots are nulled. A null element throws, naming its index.
     */
    public static ImmutableSet construct(int n, Object... elements) {
        switch (n) {
            case 0:
                return RegularImmutableSet.EMPTY;
            case 1: {
                Object element = elements[0];
                Objects.requireNonNull(element);
                return new SingletonImmutableSet(element);
            }
            default:
                int tableSize = tableSize(n);
                Object[] table = new Object[tableSize];
                int mask = tableSize - 1;
                int setHash = 0;
                int uniqueCount = 0;
                for (int index = 0; index < n; index++) {
                    Object obj = elements[index];
                    if (obj != null) {
                        int hashCode = obj.hashCode();
                        int smear = CollectionPreconditions.smear(hashCode);
                        // Linear probing until a free slot or an equal element is found.
                        while (true) {
                            int slot = smear & mask;
                            Object existing = table[slot];
                            if (existing != null) {
                                if (existing.equals(obj)) {
                                    break;
                                }
                                smear++;
                            } else {
                                elements[uniqueCount] = obj;
                                table[slot] = obj;
                                // The set hash is the sum of the distinct elements' hash codes,
                                // matching the element-sum hashCode below.
                                setHash += hashCode;
                                uniqueCount++;
                                break;
                            }
                        }
                    } else {
                        StringBuilder sb = new StringBuilder(20);
                        sb.append("at index ");
                        sb.append(index);
                        throw new NullPointerException(sb.toString());
                    }
                }
                Arrays.fill(elements, uniqueCount, n, null);
                // Input that is all duplicates, such as ("a","a","a"), leaves one distinct element
                // and becomes a singleton set.
                if (uniqueCount == 1) {
                    Object first = elements[0];
                    Objects.requireNonNull(first);
                    return new SingletonImmutableSet(first);
                }
                // If duplicates shrank the count enough that a table under half the size would do,
                // the set is rebuilt from the compacted prefix. For example, 10 inputs (table 16)
                // with 2 distinct values (table 4) recurse.
                if (tableSize(uniqueCount) < tableSize / 2) {
                    return construct(uniqueCount, elements);
                }
                int length = elements.length;
                // The array is trimmed only when less than three quarters of it is used; otherwise
                // it is shared, possibly with nulls past the size.
                Object[] setElements = uniqueCount < (length >> 1) + (length >> 2) ? Arrays.copyOf(elements, uniqueCount) : elements;
                return new RegularImmutableSet(setElements, setHash, table, mask, uniqueCount);
        }
    }

    public ImmutableList asList() {
        ImmutableList immutableList = this.cachedAsList;
        if (immutableList != null) {
            return immutableList;
        }
        ImmutableList createAsList = createAsList();
        this.cachedAsList = createAsList;
        return createAsList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Two RegularImmutableSets with different cached hashes cannot be equal, so the element
        // comparison is skipped.
        if ((obj instanceof ImmutableSet) && (this instanceof RegularImmutableSet) && (obj instanceof RegularImmutableSet) && hashCode() != obj.hashCode()) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            // A set that rejects the probed elements with either of these exceptions is treated as
            // unequal.
            try {
                if (size() == set.size() && containsAll(set)) {
                    return true;
                }
            } catch (NullPointerException | ClassCastException e) {
            }
        }
        return false;
    }

    public ImmutableList createAsList() {
        Object[] array = toArray(ImmutableCollection.EMPTY_ARRAY);
        ImmutableListIterator emptyIterator = ImmutableList.EMPTY_ITR;
        return ImmutableList.asImmutableList(array.length, array);
    }

    @Override
    public int hashCode() {
        // The sum of element hash codes wraps on overflow, so equal sets agree whatever their
        // order.
        Iterator it = iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            i = ~(~(i + (next != null ? next.hashCode() : 0)));
        }
        return i;
    }
}
