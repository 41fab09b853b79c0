/*
 * Keeps a fixed set of values. The constructor arguments are copied into a HashSet wrapped as
 * unmodifiable. contains, iterator and size delegate to it, and AbstractSet supplies equals and
 * hashCode.
 */
package collections;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A set fixed at construction.
 */
public final class ReadOnlySet extends AbstractSet {
    private final Set elements;

    public ReadOnlySet(Object... elements) {
        // Duplicate arguments become one element. Iteration follows hash order, not argument
        // order.
        this.elements = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(elements)));
    }

    @Override
    public boolean contains(Object o) {
        return elements.contains(o);
    }

    @Override
    public Iterator iterator() {
        return elements.iterator();
    }

    @Override
    public int size() {
        return elements.size();
    }
}
