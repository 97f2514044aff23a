/*
 * Runs each string and char helper once on a short literal and checks the exact result; for
 * example, padStart widens "7" to 3 with '0' as "007". It also checks that checkRadix returns an
 * accepted radix unchanged and throws for 37.
 */
package Me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class StringHelpersTest {

    @Test
    public void stringAndCharHelpersAnswer() {
        assertEquals(Arrays.asList("a", "b", "c"), StringExtensions.a("a,b;c", new char[] {',', ';'}, false, 0, 6, null));
        assertEquals("007", StringExtensions.padStart("7", 3, '0'));
        // The result is compared through toString, so the check holds whatever CharSequence type
        // trim returns.
        assertEquals("ab", StringExtensions.trim(" ab \n").toString());
        assertEquals("ab", StringExtensions.take("abc", 2));
        assertEquals("bc", StringExtensions.takeLast("abc", 2));
        assertEquals('a', StringExtensions.first("abc"));
        // The last index is the length minus one: "abc" has length 3, so 2.
        assertEquals(2, StringExtensions.getLastIndex("abc"));
        // The true flag makes the comparison ignore case, so "Shop" matches "SHOP".
        assertTrue(StringExtensions.equals("Shop", "SHOP", true));
        assertEquals(65, CharExtensions.code('A'));
        assertEquals(16, CharExtensions.checkRadix(16));
    }

    // A set mask bit takes the parameter's default in place of the value passed; a radix outside 2..36 is refused.
    @Test
    public void maskBitsTakeDefaults() {
        assertEquals(2, StringExtensions.a("abcABC", 'C', 4, true, 2, null));
        assertEquals(5, StringExtensions.a("abCabc", 'c', 0, true, 4, null));
        assertEquals("bAb", StringExtensions.a("aAa", 'a', 'b', true, 4, null));
        assertEquals("k=v", StringExtensions.a("k=v", '#', "none", 2, null));
        assertEquals(3, StringExtensions.a("a,b,c", new char[] {','}, false, 2, 4, null).size());
        assertThrows(IllegalArgumentException.class, () -> CharExtensions.checkRadix(37));
    }
}
