package Me;

import kotlin.text.StringsKt;

/**
 * String collection-style helpers, handed on to kotlin-stdlib.
 */
public class fa_2 extends V_2 {
    fa_2() {
    }

    /** first() */
    public static char first(CharSequence text) {
        // Throws NoSuchElementException for empty text.
        return StringsKt.first(text);
    }

    /** take(n) */
    public static String take(String text, int n) {
        // A negative n throws. An n beyond the length returns the whole string.
        return StringsKt.take(text, n);
    }

    /** takeLast(n) */
    public static String takeLast(String text, int n) {
        // Keeps the last n chars, with the same bounds rules as take.
        return StringsKt.takeLast(text, n);
    }
}
