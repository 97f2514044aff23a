package useragent;

import androidx.annotation.Nullable;

import versioning.RuntimeVersion;

public final class WebViewVersion {

    private WebViewVersion() {
    }

    @Nullable
    public static String getWebViewVersion() {
        try {
            return RuntimeVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
