package Me;

import kotlin.text.StringsKt;

/**
 * String collection-style helpers, handed on to kotlin-stdlib.
 */
public class fa_2 extends V_2 {
    fa_2() {
    }

    /** first() */
    public static char J(CharSequence $this$first) {
        return StringsKt.first($this$first);
    }

    /** take(n) */
    public static String t(String $this$take, int n) {
        return StringsKt.take($this$take, n);
    }

    /** takeLast(n) */
    public static String u(String $this$takeLast, int n) {
        return StringsKt.takeLast($this$takeLast, n);
    }
}
