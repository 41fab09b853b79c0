/*
 * Set of exactly one element that answers contains, hashCode and iteration straight from that
 * element, without a table.
 */
package util.immutable;

import java.util.Iterator;

import support.StringSizes;

public final class SingletonImmutableSet extends ImmutableSet {
    public final transient Object element;

    public SingletonImmutableSet(Object obj) {
        this.element = obj;
    }

    @Override
    public final int copyInto(Object[] objArr) {
        // The target must have at least one slot; the returned 1 is the number of slots written.
        objArr[0] = this.element;
        return 1;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.element.equals(obj);
    }

    @Override
    public final int hashCode() {
        // This equals the element's own hash, which matches a sum over a single element.
        return this.element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        String text = this.element.toString();
        int capacityFor = StringSizes.capacityFor(2, text);
        StringBuilder sb = new StringBuilder(capacityFor);
        sb.append('[');
        sb.append(text);
        sb.append(']');
        return sb.toString();
    }
}
