package Me;

import kotlin.text.CharsKt;

/**
 * Char helpers, handed on to kotlin-stdlib.
 */
public class e_2 {
    e_2() {
    }

    /** checkRadix(radix): throws when the radix is outside 2..36. */
    public static int checkRadix(int radix) {
        // Returns the radix itself, so a caller can use the call inline.
        return CharsKt.checkRadix(radix);
    }
}
