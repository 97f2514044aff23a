package Me;

import java.io.IOException;

import kotlin.text.StringsKt;

/**
 * Appendable helpers, handed on to kotlin-stdlib.
 */
public class D_2 {
    D_2() {
    }

    /** Appends the element, through the function when there is one. */
    public static <T> void a(Appendable $this$appendElement, T element, ze.l_2<? super T, ? extends CharSequence> function) throws IOException {
        StringsKt.appendElement($this$appendElement, element, function);
    }
}
