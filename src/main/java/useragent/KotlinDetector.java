package useragent;

import androidx.annotation.Nullable;

import kotlin.KotlinVersion;

public final class KotlinDetector {

    private KotlinDetector() {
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
