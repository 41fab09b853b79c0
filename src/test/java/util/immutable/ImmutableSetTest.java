/*
 * Tests the immutable collection helpers: ImmutableSet.construct, which takes a count and elements
 * and keeps first occurrences in order; the key and entry set views over RegularImmutableMap's
 * flat array of alternating keys and values; and SetDifferenceIterator over DifferenceSets. equals
 * and hashCode are checked against java.util sets.
 */
package util.immutable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class ImmutableSetTest {
    private static List<Object> items(Iterable c) {
        List<Object> out = new ArrayList<>();
        for (Object o : c) {
            out.add(o);
        }
        return out;
    }

    @Test
    public void constructDropsDuplicatesKeepsOrderAndAgreesWithHashSet() {
        Object[] input = {"a", "b", "a", "c", "b"};
        // The first argument is how many elements to read. Duplicates are dropped and
        // first-occurrence order is kept, so five inputs become a, b, c.
        ImmutableSet set = ImmutableSet.construct(5, input);
        assertEquals(3, set.size());
        assertEquals(Arrays.asList("a", "b", "c"), items(set));
        assertTrue(set.contains("c"));
        assertFalse(set.contains("d"));
        // contains(null) returns false rather than throwing.
        assertFalse(set.contains(null));
        HashSet<Object> plain = new HashSet<>(Arrays.asList("c", "b", "a"));
        // Equality holds in both directions with a HashSet and the hashes match, as the Set
        // contract requires.
        assertTrue(set.equals(plain) && plain.equals(set));
        assertEquals(plain.hashCode(), set.hashCode());
        // Sets with the same elements in a different order are equal.
        assertEquals(set, ImmutableSet.construct(3, "c", "b", "a"));
        assertFalse(set.equals(ImmutableSet.construct(2, "a", "b")));
        assertEquals(Arrays.asList("a", "b", "c"), new ArrayList<>(set.asList()));
    }

    @Test
    public void constructEdgeCases() {
        try {
            // A null element is rejected, and the message gives its position.
            ImmutableSet.construct(3, "a", null, "b");
            fail();
        } catch (NullPointerException e) {
            assertEquals("at index 1", e.getMessage());
        }
        // Three copies collapse to one element, which prints as [x].
        ImmutableSet one = ImmutableSet.construct(3, "x", "x", "x");
        assertEquals(Arrays.asList("x"), items(one));
        assertEquals("[x]", one.toString());
        assertEquals(new HashSet<>(Arrays.asList("x")), one);
        assertEquals(0, items(ImmutableSet.construct(0)).size());
        assertFalse(ImmutableSet.construct(0).contains("x"));
        // Many elements with probing collisions stay findable.
        Object[] many = new Object[40];
        for (int i = 0; i < 40; i++) {
            // The values 0 to 19 each appear twice, which gives 20 distinct values and colliding
            // probes in the table.
            many[i] = i % 20;
        }
        ImmutableSet twenty = ImmutableSet.construct(40, many);
        assertEquals(20, twenty.size());
        for (int i = 0; i < 20; i++) {
            assertTrue(twenty.contains(i));
        }
        assertFalse(twenty.contains(20));
    }

    @Test
    public void mapViewsGiveKeysAndEntries() {
        // Keys and values alternate in one array: a with 1, b with 2.
        Object[] kv = {"a", 1, "b", 2};
        RegularImmutableMap map = new RegularImmutableMap(kv, 2);
        ImmutableMapKeySet keys = new ImmutableMapKeySet(map, new ImmutableMapKeyList(kv, 0, 2));
        assertEquals(Arrays.asList("a", "b"), items(keys));
        assertEquals(2, keys.size());
        assertTrue(keys.contains("b"));
        assertFalse(keys.contains("z"));
        Object[] copy = new Object[2];
        // copyInto returns 2 after filling both slots in key order.
        assertEquals(2, keys.copyInto(copy));
        assertArrayEquals(new Object[] {"a", "b"}, copy);

        ImmutableMapEntrySet entries = new ImmutableMapEntrySet(map, kv, 2);
        // Entries are compared through Map.Entry equality, so any entry class with the same key
        // and value matches.
        assertEquals(Arrays.asList(new AbstractMap.SimpleImmutableEntry("a", 1),
                new AbstractMap.SimpleImmutableEntry("b", 2)), items(entries));
        // contains needs both key and value to match; a different value or a null value is not
        // found.
        assertTrue(entries.contains(new AbstractMap.SimpleEntry("a", 1)));
        assertFalse(entries.contains(new AbstractMap.SimpleEntry("a", 2)));
        assertFalse(entries.contains(new AbstractMap.SimpleEntry("a", null)));
        try {
            // Index 2 is past the two entries.
            entries.asList().get(2);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void setDifferenceIteratorYieldsFirstThenNewOfSecond() {
        // With first {1, 2} and second {2, 3, 1, 4}, the iterator yields 1 and 2, then 3 and 4,
        // skipping elements of the second set that are already in the first.
        SetDifferenceIterator it = new SetDifferenceIterator(new DifferenceSets(
                new LinkedHashSet<>(Arrays.asList(1, 2)), new LinkedHashSet<>(Arrays.asList(2, 3, 1, 4))));
        List<Object> out = new ArrayList<>();
        while (it.hasNext()) {
            out.add(it.next());
        }
        assertEquals(Arrays.asList(1, 2, 3, 4), out);
        assertFalse(it.hasNext());
        try {
            it.next();
            fail();
        } catch (NoSuchElementException expected) {
        }
        try {
            // The iterator cannot remove elements.
            it.remove();
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
