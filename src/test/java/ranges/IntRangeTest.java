/*
 * Tests IntRange, a closed int progression built from first, last and step, covering iteration,
 * string form, equality and hashing, the empty case, and iteration up to Integer.MAX_VALUE. items
 * collects elements through the for-each loop over the progression.
 */
package ranges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class IntRangeTest {
    private static List<Object> items(IntProgression p) {
        List<Object> out = new ArrayList<>();
        for (Object o : p) {
            out.add(o);
        }
        return out;
    }

    @Test
    public void rangeIteratesComparesAndPrints() {
        // The third argument is the step.
        IntRange range = new IntRange(2, 5, 1);
        assertEquals(Arrays.asList(2, 3, 4, 5), items(range));
        assertEquals("2..5", range.toString());
        // The exact hash is pinned here, so any change to hashing breaks this assertion.
        assertEquals(67, range.hashCode());
        assertEquals(new IntRange(2, 5, 1), range);
        assertNotEquals(new IntRange(2, 6, 1), range);
        // A string with the same text is not equal.
        assertFalse(range.equals("2..5"));
    }

    @Test
    public void emptyRangesAreAllEqualAndYieldNothing() {
        // First is above last with a positive step, so the range is empty; empty ranges equal
        // EMPTY whatever their bounds and hash to -1.
        IntRange empty = new IntRange(5, 1, 1);
        assertTrue(empty.isEmpty());
        assertEquals(IntRange.EMPTY, empty);
        assertEquals(-1, empty.hashCode());
        Iterator it = empty.iterator();
        assertFalse(it.hasNext());
        // Calling next past the end must throw instead of returning a value.
        try {
            it.next();
            fail();
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void lastIsReachedExactlyWithoutOverflow() {
        // Iteration must stop after MAX_VALUE, even though adding the step to it would wrap to
        // MIN_VALUE.
        assertEquals(Arrays.asList(Integer.MAX_VALUE - 1, Integer.MAX_VALUE),
                items(new IntRange(Integer.MAX_VALUE - 1, Integer.MAX_VALUE, 1)));
        // The end is cut back to the last element the step reaches.
        IntRange stepped = new IntRange(0, 10, 3);
        // From 0 in steps of 3, 10 is never reached, so the last element is 9, and that is what
        // prints.
        assertEquals("0..9", stepped.toString());
        assertEquals(Arrays.asList(0, 3, 6, 9), items(stepped));
    }
}
