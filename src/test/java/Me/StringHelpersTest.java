package Me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class StringHelpersTest {

    @Test
    public void stringAndCharHelpersAnswer() {
        assertEquals(Arrays.asList("a", "b", "c"), C_2.a("a,b;c", new char[] {',', ';'}, false, 0, 6, null));
        assertEquals("007", C_2.padStart("7", 3, '0'));
        assertEquals("ab", C_2.trim(" ab \n").toString());
        assertEquals("ab", C_2.t("abc", 2));
        assertEquals("bc", C_2.u("abc", 2));
        assertEquals('a', C_2.J("abc"));
        assertEquals(2, C_2.x("abc"));
        assertTrue(C_2.q("Shop", "SHOP", true));
        assertEquals(65, d_2.o('A'));
        assertEquals(16, d_2.Df(16));
    }

    // A set mask bit takes the parameter's default in place of the value passed; a radix outside 2..36 is refused.
    @Test
    public void maskBitsTakeDefaults() {
        assertEquals(2, C_2.a("abcABC", 'C', 4, true, 2, null));
        assertEquals(5, C_2.a("abCabc", 'c', 0, true, 4, null));
        assertEquals("bAb", C_2.a("aAa", 'a', 'b', true, 4, null));
        assertEquals("k=v", C_2.a("k=v", '#', "none", 2, null));
        assertEquals(3, C_2.a("a,b,c", new char[] {','}, false, 2, 4, null).size());
        assertThrows(IllegalArgumentException.class, () -> d_2.Df(37));
    }
}
