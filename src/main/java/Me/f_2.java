package Me;

/**
 * Char helpers.
 */
public class f_2 extends e_2 {
    f_2() {
    }

    /** code: the char's UTF-16 code unit as an int (an inline property in kotlin-stdlib, so done here). */
    public static int code(char c) {
        // The conversion is exact: 'A' gives 65, and every result lies in 0..65535.
        return c;
    }
}
