package direction;

/**
 * Base of {@link LayoutUtils}, which holds no instances.
 */
public class LayoutUtilsBase {

    /**
     * Package-private, so only classes in this package can extend it.
     */
    LayoutUtilsBase() {
    }
}
