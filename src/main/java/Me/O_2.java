package Me;

import kotlin.text.StringsKt;

/**
 * String helpers that Java's String offers in another form, handed on to kotlin-stdlib. The forms with
 * {@code mask} take a parameter's default where its bit is set (bit 0 is the first parameter after the receiver).
 */
public class O_2 extends D_2 {
    O_2() {
    }

    /** replace(oldChar, newChar, ignoreCase = false) */
    public static String a(String $this$replace, char c, char newChar, boolean ignoreCase, int mask, Object obj) {
        // Bit 4 is ignoreCase, the third parameter after the receiver. For example, mask 4 with
        // ignoreCase true still matches case-sensitively. obj is never read.
        return StringsKt.replace($this$replace, c, newChar, (mask & 4) == 0 && ignoreCase);
    }

    /** replace(oldValue, newValue, ignoreCase = false) */
    public static String a(String $this$replace, String str, String c, boolean ignoreCase, int mask, Object obj) {
        // Same bit layout as the char form: only bit 4 is read, and obj is ignored.
        return StringsKt.replace($this$replace, str, c, (mask & 4) == 0 && ignoreCase);
    }

    /** regionMatches(thisOffset, other, otherOffset, length, ignoreCase) */
    public static boolean regionMatches(String text, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase) {
        return StringsKt.regionMatches(text, thisOffset, other, otherOffset, length, ignoreCase);
    }

    /** startsWith(prefix, ignoreCase = false) */
    public static boolean b(String $this$startsWith, String str, boolean ignoreCase, int mask, Object obj) {
        // Here ignoreCase is the second parameter, so bit 2 rather than bit 4 forces a
        // case-sensitive test.
        return StringsKt.startsWith($this$startsWith, str, (mask & 2) == 0 && ignoreCase);
    }

    /** endsWith(suffix, ignoreCase = false) */
    public static boolean d(String $this$endsWith, String str, boolean ignoreCase, int mask, Object obj) {
        // Bit 2 forces a case-sensitive test, as in startsWith.
        return StringsKt.endsWith($this$endsWith, str, (mask & 2) == 0 && ignoreCase);
    }

    /** repeat(n) */
    public static String repeat(CharSequence text, int n) {
        // n = 0 gives an empty string. A negative n throws IllegalArgumentException.
        return StringsKt.repeat(text, n);
    }

    /** equals(other, ignoreCase) */
    public static boolean equals(String str, String other, boolean ignoreCase) {
        // Two nulls compare equal. One null against a non-null does not.
        return StringsKt.equals(str, other, ignoreCase);
    }
}
