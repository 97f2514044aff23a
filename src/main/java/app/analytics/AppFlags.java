/*
 * Holds one public static flag that any code can read or set.
 */
package app.analytics;

public class AppFlags {
    public static boolean active;
}
