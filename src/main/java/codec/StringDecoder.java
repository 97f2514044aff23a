package codec;

import java.nio.charset.StandardCharsets;

/**
 * The one string helper behind every hidden literal. It hands the bytes back as UTF-8 text and ignores the key:
 * it is no decoder, so most hidden strings come out empty.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    /**
     * Null data gives an empty string, never null.
     */
    public static String decode(byte[] data, String key) {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    /**
     * Gives the same result as decode.
     */
    public static String c(byte[] data, String key) {
        return decode(data, key);
    }
}
