package codec;

/**
 * Byte helpers of the binary schema codec.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /** Reads the first four bytes as a big-endian int. */
    public static int toInt(byte[] bytes) {
        // Each byte is masked to stop sign extension, so 00 00 01 02 gives 258.
        return ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
    }
}
