/*
 * Gathers static text helpers under one class: each method passes its arguments unchanged to a
 * static method of V_2, O_2, fa_2 or D_2 and returns that result, so no state is kept and no logic
 * is added here. Several overloads share the names a to e, and Java picks among them only by
 * argument types, so changing a parameter type can quietly send existing callers to a different
 * target.
 */
package Me;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 字符串拓展
 */
public final class StringExtensions extends fa_2 {
    /**
     * The class is final and this constructor private, so it is never instantiated and is used
     * only through its static methods.
     */
    private StringExtensions() {
    }

    public static char first(@NotNull CharSequence text) {
        return fa_2.first(text);
    }

    /**
     * This overload and the next differ only in taking a char or a String as the second argument;
     * a char literal binds here, a String literal to the next.
     */
    public static int a(CharSequence $this$indexOf, char c, int startIndex, boolean ignoreCase, int mask, Object obj) {
        return V_2.a($this$indexOf, c, startIndex, ignoreCase, mask, obj);
    }

    public static int a(CharSequence $this$indexOf, String str, int startIndex, boolean ignoreCase, int mask, Object obj) {
        return V_2.a($this$indexOf, str, startIndex, ignoreCase, mask, obj);
    }

    /**
     * The three String-returning overloads of a route to different classes: this one and the
     * (String, String, String) form go to O_2, while the (String, char, String) form goes to V_2.
     */
    public static String a(String $this$replace, char c, char newChar, boolean ignoreCase, int mask, Object obj) {
        return O_2.a($this$replace, c, newChar, ignoreCase, mask, obj);
    }

    public static String a(String $this$replace, char c, String str, int mask, Object obj) {
        return V_2.a($this$replace, c, str, mask, obj);
    }

    public static String a(String $this$replace, String str, String c, boolean ignoreCase, int mask, Object obj) {
        return O_2.a($this$replace, str, c, ignoreCase, mask, obj);
    }

    /**
     * Returns a raw List, so callers get unchecked elements; this char[] form and the String[]
     * form below are chosen by array type.
     */
    public static List a(CharSequence $this$split, char[] delimiters, boolean ignoreCase, int limit, int mask, Object obj) {
        return V_2.a($this$split, delimiters, ignoreCase, limit, mask, obj);
    }

    public static List a(CharSequence $this$split, String[] delimiters, boolean ignoreCase, int limit, int mask, Object obj) {
        return V_2.a($this$split, delimiters, ignoreCase, limit, mask, obj);
    }

    /**
     * Goes through D_2 to Kotlin's StringsKt.appendElement, which appends the transform's result
     * when a transform is given; any IOException from the Appendable propagates to the caller.
     */
    public static <T> void appendElement(@NotNull Appendable appendable, T element, @Nullable Function1<? super T, ? extends CharSequence> transform) throws IOException {
        D_2.appendElement(appendable, element, transform);
    }

    public static boolean a(CharSequence $this$contains, char c, boolean ignoreCase, int mask, Object obj) {
        return V_2.a($this$contains, c, ignoreCase, mask, obj);
    }

    @NotNull
    public static String substringAfter(@NotNull String text, char delimiter, @NotNull String missingDelimiterValue) {
        return V_2.substringAfter(text, delimiter, missingDelimiterValue);
    }

    public static String b(String $this$replaceLast, char c, String str, int mask, Object obj) {
        return V_2.b($this$replaceLast, c, str, mask, obj);
    }

    public static String b(String $this$replaceFirst, String str, String c, int mask, Object obj) {
        return V_2.b($this$replaceFirst, str, c, mask, obj);
    }

    /**
     * This b takes a CharSequence and a char and routes to V_2, while the (String, String) b below
     * routes to O_2.
     */
    public static boolean b(CharSequence $this$startsWith, char c, boolean ignoreCase, int mask, Object obj) {
        return V_2.b($this$startsWith, c, ignoreCase, mask, obj);
    }

    public static boolean regionMatches(@NotNull String text, int thisOffset, @NotNull String other, int otherOffset, int length, boolean ignoreCase) {
        return O_2.regionMatches(text, thisOffset, other, otherOffset, length, ignoreCase);
    }

    public static boolean b(String $this$startsWith, String str, boolean ignoreCase, int mask, Object obj) {
        return O_2.b($this$startsWith, str, ignoreCase, mask, obj);
    }

    /**
     * The two c overloads are told apart by CharSequence versus char in the second position; both
     * route to V_2.
     */
    public static boolean c(CharSequence $this$endsWith, CharSequence suffix, boolean ignoreCase, int mask, Object obj) {
        return V_2.c($this$endsWith, suffix, ignoreCase, mask, obj);
    }

    public static boolean c(CharSequence $this$endsWith, char c, boolean ignoreCase, int mask, Object obj) {
        return V_2.c($this$endsWith, c, ignoreCase, mask, obj);
    }

    public static boolean d(String $this$endsWith, String str, boolean ignoreCase, int mask, Object obj) {
        return O_2.d($this$endsWith, str, ignoreCase, mask, obj);
    }

    public static String e(String $this$replace, String str, String c, int mask, Object obj) {
        return V_2.e($this$replace, str, c, mask, obj);
    }

    @NotNull
    public static String repeat(@NotNull CharSequence text, int n) {
        return O_2.repeat(text, n);
    }

    @NotNull
    public static String padStart(@NotNull String text, int length, char padChar) {
        return V_2.padStart(text, length, padChar);
    }

    /**
     * Being static with three parameters, this neither overrides nor clashes with
     * Object.equals(Object); both strings are declared nullable.
     */
    public static boolean equals(@Nullable String str, @Nullable String other, boolean ignoreCase) {
        return O_2.equals(str, other, ignoreCase);
    }

    @NotNull
    public static String take(@NotNull String text, int n) {
        return fa_2.take(text, n);
    }

    @NotNull
    public static CharSequence trim(@NotNull CharSequence text) {
        return V_2.trim(text);
    }

    @NotNull
    public static String takeLast(@NotNull String text, int n) {
        return fa_2.takeLast(text, n);
    }

    public static int getLastIndex(@NotNull CharSequence text) {
        return V_2.getLastIndex(text);
    }
}
