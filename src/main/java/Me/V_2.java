/*
 * Static CharSequence and String helpers that forward to Kotlin's StringsKt and return its result
 * unchanged. Methods with an int mask stand in for Kotlin default arguments: a set bit swaps the
 * matching parameter for its default before the call, and a clear bit uses the value passed. The
 * class is one link in a chain of helper classes, each extending the one before, so its statics
 * can also be reached through subclasses such as fa_2.
 */
package Me;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * CharSequence and String helpers, handed on to kotlin-stdlib. The forms with {@code mask} take a parameter's
 * default where its bit is set (bit 0 is the first parameter after the receiver).
 */
public class V_2 extends O_2 {
    /**
     * Package-private, so only classes in Me can extend it; instances hold no state.
     */
    V_2() {
    }

    /** indexOf(char, startIndex = 0, ignoreCase = false) */
    public static int a(CharSequence $this$indexOf, char c, int startIndex, boolean ignoreCase, int mask, Object obj) {
        // Bit 2 swaps startIndex for 0 and bit 4 forces ignoreCase to false, e.g. mask 6 with
        // startIndex 5 and ignoreCase true becomes indexOf(text, c, 0, false).
        return StringsKt.indexOf($this$indexOf, c, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    /** indexOf(string, startIndex = 0, ignoreCase = false) */
    public static int a(CharSequence $this$indexOf, String str, int startIndex, boolean ignoreCase, int mask, Object obj) {
        // Same mask rules as the char form: bit 2 resets startIndex to 0 and bit 4 resets
        // ignoreCase to false.
        return StringsKt.indexOf($this$indexOf, str, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    /** substringBefore(char, missingDelimiterValue = this) */
    public static String a(String $this$replace, char c, String str, int mask, Object obj) {
        // With bit 2 set, the fallback when the delimiter is missing is the receiver itself, so
        // "abc" with no '.' gives back "abc" whatever str holds.
        return StringsKt.substringBefore($this$replace, c, (mask & 2) != 0 ? $this$replace : str);
    }

    /** split(chars, ignoreCase = false, limit = 0) */
    public static List a(CharSequence $this$split, char[] delimiters, boolean ignoreCase, int limit, int mask, Object obj) {
        // Bit 2 forces ignoreCase off and bit 4 makes limit 0, which means no limit on the number
        // of parts.
        return StringsKt.split($this$split, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) != 0 ? 0 : limit);
    }

    /** split(strings, ignoreCase = false, limit = 0) */
    public static List a(CharSequence $this$split, String[] delimiters, boolean ignoreCase, int limit, int mask, Object obj) {
        // Same mask rules as the char-array split, applied to string delimiters.
        return StringsKt.split($this$split, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) != 0 ? 0 : limit);
    }

    /** contains(char, ignoreCase = false) */
    public static boolean a(CharSequence $this$contains, char c, boolean ignoreCase, int mask, Object obj) {
        // Only bit 2 matters here, and it forces a case-sensitive check.
        return StringsKt.contains($this$contains, c, (mask & 2) == 0 && ignoreCase);
    }

    /** substringAfter(char, missingDelimiterValue) */
    public static String substringAfter(String text, char delimiter, String missingDelimiterValue) {
        // There is no mask, so the caller must always supply the value returned when the delimiter
        // is absent.
        return StringsKt.substringAfter(text, delimiter, missingDelimiterValue);
    }

    /** substringAfterLast(char, missingDelimiterValue = this) */
    public static String b(String $this$replaceLast, char c, String str, int mask, Object obj) {
        // Bit 2 makes the fallback the receiver; otherwise str is returned when c never occurs.
        return StringsKt.substringAfterLast($this$replaceLast, c, (mask & 2) != 0 ? $this$replaceLast : str);
    }

    /** substringBefore(string, missingDelimiterValue = this) */
    public static String b(String $this$replaceFirst, String str, String c, int mask, Object obj) {
        // As in the char form, bit 2 makes the missing-delimiter result the receiver instead of c.
        return StringsKt.substringBefore($this$replaceFirst, str, (mask & 2) != 0 ? $this$replaceFirst : c);
    }

    /** startsWith(char, ignoreCase = false) */
    public static boolean b(CharSequence $this$startsWith, char c, boolean ignoreCase, int mask, Object obj) {
        // Bit 2 makes the comparison case-sensitive regardless of ignoreCase.
        return StringsKt.startsWith($this$startsWith, c, (mask & 2) == 0 && ignoreCase);
    }

    /** endsWith(suffix, ignoreCase = false) */
    public static boolean c(CharSequence $this$endsWith, CharSequence suffix, boolean ignoreCase, int mask, Object obj) {
        return StringsKt.endsWith($this$endsWith, suffix, (mask & 2) == 0 && ignoreCase);
    }

    /** endsWith(char, ignoreCase = false) */
    public static boolean c(CharSequence $this$endsWith, char c, boolean ignoreCase, int mask, Object obj) {
        return StringsKt.endsWith($this$endsWith, c, (mask & 2) == 0 && ignoreCase);
    }

    /** substringAfter(string, missingDelimiterValue = this) */
    public static String e(String $this$replace, String str, String c, int mask, Object obj) {
        // Bit 2 falls back to the receiver; with the bit clear, c is returned when str is not
        // found.
        return StringsKt.substringAfter($this$replace, str, (mask & 2) != 0 ? $this$replace : c);
    }

    /** padStart(length, padChar) */
    public static String padStart(String text, int length, char padChar) {
        return StringsKt.padStart(text, length, padChar);
    }

    /** trim() */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** lastIndex */
    public static int getLastIndex(CharSequence text) {
        return StringsKt.getLastIndex(text);
    }
}
