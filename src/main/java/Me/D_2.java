package Me;

import java.io.IOException;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Appendable helpers, handed on to kotlin-stdlib.
 */
public class D_2 {
    D_2() {
    }

    /** Appends the element, through the function when there is one. */
    public static <T> void appendElement(Appendable appendable, T element, Function1<? super T, ? extends CharSequence> transform) throws IOException {
        StringsKt.appendElement(appendable, element, transform);
    }
}
