package codec;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Settings shared by the binary schema codec.
 */
public final class AdManager {

    /** The charset of string fields. */
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    /**
     * Holds only constants and is never instantiated.
     */
    private AdManager() {
    }
}
