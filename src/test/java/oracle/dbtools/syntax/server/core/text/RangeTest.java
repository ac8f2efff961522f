/*
 * Checks Range containment, toString, ordering and equality. Range.of takes start line and
 * character, then end line and character, and toString prints them as "line:char->line:char".
 * Ordering goes by start first, then end.
 */
package oracle.dbtools.syntax.server.core.text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

class RangeTest {

    @Test
    void containsOrdersAndCompares() {
        // The range 1:0->1:5 contains 1:2->1:5, which starts later and ends at the same place. It
        // does not contain 0:9->1:5, which starts before 1:0.
        assertTrue(Range.of(1, 0, 1, 5).contains(Range.of(1, 2, 1, 5)));
        assertFalse(Range.of(1, 2, 1, 5).contains(Range.of(1, 0, 1, 5)));
        assertFalse(Range.of(1, 0, 1, 5).contains(Range.of(0, 9, 1, 5)));
        assertEquals("0:0->0:0", Range.none().toString());
        assertEquals("1:0->1:5", Range.builder().start(Position.of(1, 0)).end(Position.of(1, 5)).build().toString());

        Range a = Range.of(0, 3, 2, 0);
        Range b = Range.of(1, 0, 1, 5);
        Range c = Range.of(1, 0, 1, 9);
        Range d = Range.of(1, 2, 0, 0);
        // A TreeSet sorts d, c, b, a back into a, b, c, d. Here b and c share the start 1:0, so
        // the end breaks the tie: 1:5 comes before 1:9.
        assertEquals(List.of(a, b, c, d), List.copyOf(new TreeSet<>(List.of(d, c, b, a))));
        assertEquals(Range.of(1, 0, 1, 5), b);
        assertEquals(Range.of(1, 0, 1, 5).hashCode(), b.hashCode());
        assertNotEquals(b, c);
    }
}
