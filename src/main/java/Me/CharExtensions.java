/*
 * Static char helpers: one checks a radix and hands it back unchanged, the other gives a char's
 * numeric code, both through inherited helpers.
 */
package Me;

import kotlin.ExperimentalStdlibApi;
import kotlin.PublishedApi;
import kotlin.SinceKotlin;
import kotlin.WasExperimental;

/**
 * 字符拓展
 */
public final class CharExtensions extends f_2 {
    private CharExtensions() {
    }

    @PublishedApi
    public static int checkRadix(int radix) {
        // Throws for a radix outside 2..36, so a returned radix is always in range.
        e_2.checkRadix(radix);
        return radix;
    }

    @WasExperimental(markerClass = {ExperimentalStdlibApi.class})
    @SinceKotlin(version = "1.5")
    public static int code(char c) {
        return f_2.code(c);
    }
}
