package direction;

/**
 * The order in which a file tree walk visits a directory and its entries.
 */
public enum Direction {
    /** The directory before its entries. */
    TOP_DOWN,
    /** The entries before their directory. */
    BOTTOM_UP
}
