/*
 * Final class that cannot be instantiated; it exposes only what LayoutUtilsBase provides.
 */
package direction;

public final class LayoutUtils extends LayoutUtilsBase {

    private LayoutUtils() {}

}
