package Me;

import java.io.IOException;
import java.util.List;

/**
 * 字符串拓展
 */
public final class C_2 extends fa_2 {
    private C_2() {
    }

    public static char J(@af.d_2 CharSequence $this$first) {
        return fa_2.J($this$first);
    }

    public static int a(CharSequence $this$indexOf, char c, int startIndex, boolean ignoreCase, int mask, Object obj) {
        return V_2.a($this$indexOf, c, startIndex, ignoreCase, mask, obj);
    }

    public static int a(CharSequence $this$indexOf, String str, int startIndex, boolean ignoreCase, int mask, Object obj) {
        return V_2.a($this$indexOf, str, startIndex, ignoreCase, mask, obj);
    }

    public static String a(String $this$replace, char c, char newChar, boolean ignoreCase, int mask, Object obj) {
        return O_2.a($this$replace, c, newChar, ignoreCase, mask, obj);
    }

    public static String a(String $this$replace, char c, String str, int mask, Object obj) {
        return V_2.a($this$replace, c, str, mask, obj);
    }

    public static String a(String $this$replace, String str, String c, boolean ignoreCase, int mask, Object obj) {
        return O_2.a($this$replace, str, c, ignoreCase, mask, obj);
    }

    public static List a(CharSequence $this$split, char[] delimiters, boolean ignoreCase, int limit, int mask, Object obj) {
        return V_2.a($this$split, delimiters, ignoreCase, limit, mask, obj);
    }

    public static List a(CharSequence $this$split, String[] delimiters, boolean ignoreCase, int limit, int mask, Object obj) {
        return V_2.a($this$split, delimiters, ignoreCase, limit, mask, obj);
    }

    public static <T> void a(@af.d_2 Appendable $this$appendElement, T element, @af.e_2 ze.l_2<? super T, ? extends CharSequence> function) throws IOException {
        D_2.a($this$appendElement, element, function);
    }

    public static boolean a(CharSequence $this$contains, char c, boolean ignoreCase, int mask, Object obj) {
        return V_2.a($this$contains, c, ignoreCase, mask, obj);
    }

    @af.d_2
    public static String b(@af.d_2 String $this$replaceFirst, char oldValue, @af.d_2 String newValue) {
        return V_2.b($this$replaceFirst, oldValue, newValue);
    }

    public static String b(String $this$replaceLast, char c, String str, int mask, Object obj) {
        return V_2.b($this$replaceLast, c, str, mask, obj);
    }

    public static String b(String $this$replaceFirst, String str, String c, int mask, Object obj) {
        return V_2.b($this$replaceFirst, str, c, mask, obj);
    }

    public static boolean b(CharSequence $this$startsWith, char c, boolean ignoreCase, int mask, Object obj) {
        return V_2.b($this$startsWith, c, ignoreCase, mask, obj);
    }

    public static boolean b(@af.d_2 String $this$regionMatches, int thisOffset, @af.d_2 String other, int otherOffset, int length, boolean ignoreCase) {
        return O_2.b($this$regionMatches, thisOffset, other, otherOffset, length, ignoreCase);
    }

    public static boolean b(String $this$startsWith, String str, boolean ignoreCase, int mask, Object obj) {
        return O_2.b($this$startsWith, str, ignoreCase, mask, obj);
    }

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

    @af.d_2
    public static String k(@af.d_2 CharSequence $this$drop, int n) {
        return O_2.k($this$drop, n);
    }

    @af.d_2
    public static String padStart(@af.d_2 String $this$padStart, int length, char padChar) {
        return V_2.padStart($this$padStart, length, padChar);
    }

    public static boolean q(@af.e_2 String str, @af.e_2 String $this$equalsIgnoreCase, boolean ignoreCase) {
        return O_2.q(str, $this$equalsIgnoreCase, ignoreCase);
    }

    @af.d_2
    public static String t(@af.d_2 String $this$take, int n) {
        return fa_2.t($this$take, n);
    }

    @af.d_2
    public static CharSequence trim(@af.d_2 CharSequence $this$trim) {
        return V_2.trim($this$trim);
    }

    @af.d_2
    public static String u(@af.d_2 String $this$takeLast, int n) {
        return fa_2.u($this$takeLast, n);
    }

    public static int x(@af.d_2 CharSequence $this$length) {
        return V_2.x($this$length);
    }
}
