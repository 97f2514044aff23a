package Me;

import de.Ra_2;

/**
 * 字符拓展
 */
public final class d_2 extends f_2 {
    private d_2() {
    }

    @de.ba_2
    public static int Df(int $this$validateCodePoint) {
        e_2.Df($this$validateCodePoint);
        return $this$validateCodePoint;
    }

    @Ra_2(markerClass = {de.r_2.class})
    @de.ha_2(version = "1.5")
    public static int o(char $this$isWhitespace) {
        return f_2.o($this$isWhitespace);
    }
}
