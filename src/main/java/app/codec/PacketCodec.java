/*
 * Frames whole packets as a type byte, a 24-bit big-endian body length and the body. It also
 * converts by hand between Java strings and UTF-8 bytes, which FrameCodec uses for text routes.
 * decode reads the layout that encodePacket writes and returns a mutable Packet.
 */
package app.codec;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class PacketCodec {
    public static final int TYPE_DATA = 4;
    public static final int TYPE_HEARTBEAT = 4;
    public static final int TYPE_CONTROL = 1;
    public static final int TYPE_REQUEST = 2;
    public static final int TYPE_RESPONSE = 3;
    public static final int TYPE_CLOSE = 5;


    /**
     * decode always gives a non-null body, which is empty when the declared length is 0.
     */
    public static class Packet {

        int type;
        byte[] body;

        public Packet(int type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        public byte[] getBody() {
            return body;
        }

        public int getType() {
            return type;
        }

        public void setBody(byte[] body) {
            this.body = body;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    private static void clearBuffer(byte[] b) {
    }

    /**
     * Picks the sequence length from the lead byte alone: below 0x80 one byte, below 0xE0 two,
     * below 0xF0 three, otherwise four. Each continuation byte adds its low 6 bits, so 0xC3 0xA9
     * gives (0x03 << 6) + 0x29 = 0xE9. A sequence cut off by the array end throws
     * IllegalArgumentException, and so does new String if a decoded value is not a valid code
     * point.
     */
    public static String decodeUtf8(byte[] arr)  {
        int i = 0, c = 0;
        final int len = arr.length;
        final List<Integer> out = new LinkedList<Integer>();

        /**
         * UTF-8 code points use the following scheme:
         * Code points up to 7f simply use the byte values
         * Code points up to 7ff use the first byte as (0xc0 + (cp >> 6)) and second byte as (0x80 + (cp & 0x3f))
         * Code points up to ffff use the first as (0xe0 + (cp >> 12)), second as (0x80 + ((cp >> 6) & 0x3f))
         * and third as (0x80 + (cp & 0x3f))
         * Code points above ffff use four bytes: (0xf0 + (cp >> 18)), then three bytes of six bits each as above
         */
        while (i < len) {
            c = arr[i] & 0xff;
            if (c < 0x80) {
                out.add(c);
                i++;
            } else if (c < 0xe0) {
                if (i + 1 >= len) {
                    throw new IllegalArgumentException("Incomplete UTF-8 sequence");
                }
                out.add(((c & 0x3f) << 6) + ((arr[i + 1] & 0xff) & 0x3f));
                i += 2;
            } else if (c < 0xf0) {
                if (i + 2 >= len) {
                    throw new IllegalArgumentException("Incomplete UTF-8 sequence");
                }
                out.add(((c & 0xf) << 12) + (((arr[i + 1] & 0xff) & 0x3f) << 6) + ((arr[i + 2] & 0xff) & 0x3f));
                i += 3;
            } else {
                if (i + 3 >= len) {
                    throw new IllegalArgumentException("Incomplete UTF-8 sequence");
                }
                out.add(((c & 0x7) << 18) + ((arr[i + 1] & 0x3f) << 12) + ((arr[i + 2] & 0x3f) << 6) + (arr[i + 3] & 0x3f));
                i += 4;
            }
        }
        int[] is = new int[out.size()];
        for (int j = 0; j < out.size(); j++) {
            is[j] = out.get(j);
        }
        return new String(is, 0, out.size());
    }

    /**
     * Reserves three bytes per char, which always suffices: a BMP char needs at most three, and a
     * surrogate pair needs four for two chars. The result is trimmed to the bytes written, so 'é'
     * (0xE9) becomes 0xC3 0xA9.
     */
    public static byte[] encodeUtf8(final String str) {
        int i = 0;
        final byte[] out = new byte[str.length() * 3];
        for (int x = 0; x < str.length(); x++) {
            int c = str.codePointAt(x);
            int[] arr = null;
            if (c <= 0x7f) {
                arr = new int[] {c};
            } else if (c <= 0x7ff) {
                arr = new int[] {
                        0xc0 | (c >> 6),
                        0x80 | (c & 0x3f)
                };
            } else if (c <= 0xffff) {
                arr = new int[] {
                        0xe0 | (c >> 12),
                        0x80 | ((c & 0xfc0) >> 6),
                        0x80 | ((c & 0x3f))
                };
            } else {
                arr = new int[] {
                        0xf0 | (c >> 18),
                        0x80 | ((c >> 12) & 0x3f),
                        0x80 | ((c >> 6) & 0x3f),
                        0x80 | (c & 0x3f)
                };
                x++; // the low surrogate is part of this code point
            }
            for (int j = 0; j < arr.length; j++) {
                out[i] = (byte)arr[j];
                i++;
            }
        }

        return Arrays.copyOfRange(out, 0, i);
    }

    /**
     * Only the low 24 bits of the length are written, high byte first. A null body gives a bare
     * 4-byte header with length 0. A 300-byte body gives the header type, 0x00, 0x01, 0x2C.
     */
    public static byte[] encodePacket(int type, byte[] body) {
        int length = (body != null ? body.length : 0);
        byte buffer[] = new byte[length + 4];
        buffer[0] = (byte) type;
        buffer[1] = (byte) (length >> 16);
        buffer[2] = (byte) (length >> 8);
        buffer[3] = (byte) length;

        if (body != null) {
            for (int i = 0; i < body.length; i++) {
                buffer[i + 4] = body[i];
            }
        }
        return buffer;
    }

    /**
     * The type is read as a signed byte, so values above 127 come back negative. Bytes beyond the
     * declared length are ignored, and a length larger than what follows throws
     * IllegalArgumentException.
     */
    public static Packet decode(byte[] bytes) {
        byte[] b = Arrays.copyOf(bytes, bytes.length);
        if (b.length < 4) {
            throw new IllegalArgumentException("Packet header is incomplete");
        }

        int type = b[0];
        int bodyLength = ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (((b[3] & 0xFF) >> 0) & 0xFF);
        if (bodyLength > b.length - 4) {
            throw new IllegalArgumentException("Packet body length exceeds packet size");
        }

        byte[] body = bodyLength > 0 ? new byte[bodyLength] : new byte[0];
        for (int i = 0; i < body.length; i++) {
            body[i] = b[i + 4];
        }

        return new Packet(type, body);
    }
}
