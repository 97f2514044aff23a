/*
 * Returns the Kotlin runtime version string, or null when the Kotlin standard library is absent at
 * run time and loading KotlinVersion throws NoClassDefFoundError.
 */
package useragent;

import androidx.annotation.Nullable;

import kotlin.KotlinVersion;

public final class WebViewVersion {

    private WebViewVersion() {
    }

    @Nullable
    public static String getKotlinVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
