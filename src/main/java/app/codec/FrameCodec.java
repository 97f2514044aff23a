/*
 * Builds and parses frames made of one header byte holding a frame type and a route flag, then a
 * base-128 varint id for types that carry one, then a route for types that carry one, then the raw
 * body. encode sizes the whole buffer first, then fills it in order through writeTypeByte,
 * writeVarint, writeRoute and writeBody, each taking and returning the next write offset. decode
 * walks the same layout in the same order and returns a mutable Frame. Text routes go through
 * PacketCodec's UTF-8 helpers. hasId and hasRoute decide which sections exist for a type, so both
 * directions depend on them agreeing.
 */
package app.codec;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.json.JSONObject;

import codec.StringDecoder;

public class FrameCodec {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_CONTROL = 1;
    public static final int TYPE_REQUEST = 2;
    public static final int TYPE_RESPONSE = 3;
    public static final int TYPE_PUSH = 5;
    public static final int ENCODING_BYTE = 1;
    public static final int ENCODING_SHORT = 1;
    public static final int ENCODING_VARINT = 2;
    public static final int MAX_SHORT = 65535;
    public static final int MAX_TYPE = 7;
    public static final int ROUTE_MODE_SHORT = 1;
    public static final String TEXT = StringDecoder.decode(new byte[] {}, "");

    /**
     * decode leaves id at 0 and route null for sections the type lacks, and never sets extras.
     */
    public static class Frame {
        int id;
        int type;
        int flags;
        String route;
        byte[] body;
        JSONObject extras;

        public Frame(int id, int type, int flags, String route, byte[] body) {
            this.id = id;
            this.type = type;
            this.flags = flags;
            this.route = route;
            this.body = body;
        }

        public String toFullString() {
            return StringDecoder.decode(new byte[] {}, "")
                    + flags + StringDecoder.decode(new byte[] {}, "") + route + StringDecoder.decode(new byte[] {}, "") + (extras != null ? extras.toString() : "");
        }

        /**
         * Uses flags and route only, so frames differing in id, type or body share a key.
         */
        public String toKey() {
            return StringDecoder.decode(new byte[] {}, "")
                    + flags + StringDecoder.decode(new byte[] {}, "") + route;
        }

        public JSONObject getExtras() {
            return extras;
        }

        public int getFlags() {
            return flags;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public byte[] getBody() {
            return body;
        }

        public int getId() {
            return id;
        }

        public String getRoute() {
            return route;
        }

        public int getType() {
            return type;
        }

        public void setFlags(int flags) {
            this.flags = flags;
        }

        public void setBody(byte[] body) {
            this.body = body;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return   StringDecoder.decode(new byte[] {}, "") + id + StringDecoder.decode(new byte[] {}, "") + type + StringDecoder.decode(new byte[] {}, "")
                    + flags + StringDecoder.decode(new byte[] {}, "") + route + StringDecoder.decode(new byte[] {}, "") + Arrays.toString(body) + StringDecoder.decode(new byte[] {}, "") + (extras != null ? extras.toString() : "") + StringDecoder.decode(new byte[] {}, "");
        }

        public void setExtras(JSONObject extras) {
            this.extras = extras;
        }
    }

    /**
     * Sizes the buffer before writing: one header byte, varintSize(id) if the type has an id, the
     * route section, then the body. Type REQUEST with id 300 and no body gives 1 + 2 = 3 bytes:
     * 0x04, 0xAC, 0x02.
     */
    public static byte[] encode(int id, int type, int flags, String route, byte[] body) throws Exception {
        int headLength = 1;
        if (hasId(type)) {
            headLength += varintSize(id);
        }
        byte[] routeBuffer = null;
        if (hasRoute(type)) {
            // A nonzero flag selects the two-byte numeric route. The route must parse as an int
            // and is staged as 4 bytes for writeRoute, which rejects values above MAX_SHORT. A
            // null or non-numeric route is rethrown wrapped.
            if (flags != 0) {
                routeBuffer = new byte[4];
                try {
                    ByteBuffer.wrap(routeBuffer).putInt(Integer.parseInt(route));
                } catch (Exception e) {
                    throw new Exception(StringDecoder.decode(new byte[] {}, ""), e);
                }
                headLength += 2;
            } else {
                // Otherwise one length byte precedes the UTF-8 route, hence the 255 limit; a null
                // route is written as length 0.
                headLength += 1;
                if (route != null) {
                    routeBuffer = PacketCodec.encodeUtf8(route);
                    if (routeBuffer.length > 255) {
                        throw new Exception(StringDecoder.decode(new byte[] {}, ""));
                    }
                    headLength += routeBuffer.length;
                }
            }
        }

        byte[] buffer = body != null ? new byte[headLength + body.length] : new byte[headLength];
        int offset = writeTypeByte(type, flags, buffer, 0);
        if (hasId(type)) {
            offset = writeVarint(id, buffer, offset);
        }
        if (hasRoute(type)) {
            offset = writeRoute(flags, routeBuffer, buffer, offset);
        }
        if (body != null) {
            writeBody(body, buffer, offset);
        }

        return buffer;
    }

    /**
     * Copies element by element with no range check of its own, so an overrun throws after part of
     * the data was already copied.
     */
    public static void copyBytes(byte[] dst, int dstStart, byte[] src, int srcStart, int count) {
        for (int i = 0; i < count; i++) {
            dst[dstStart++] = src[srcStart++];
        }
    }

    public static void copyInts(int[] dst, int dstStart, int[] src, int srcStart, int count) {
        for (int i = 0; i < count; i++) {
            dst[dstStart++] = src[srcStart++];
        }
    }


    /**
     * Counts 7-bit groups, at least one even for 0: 300 shifts to 2 and then to 0, giving 2.
     * encode allocates from this, so it must match the number of bytes writeVarint emits.
     */
    public static int varintSize(int n) {
        int result = 0;
        do {
            result++;
        } while ((n >>= 7) > 0);
        return result;
    }

    /**
     * NONE, CONTROL and RESPONSE carry a route; REQUEST, PUSH and other values do not.
     */
    public static boolean hasRoute(int type) {
        return type == TYPE_NONE || type == TYPE_CONTROL || type == TYPE_RESPONSE;
    }

    /**
     * NONE and REQUEST carry an id.
     */
    public static boolean hasId(int type) {
        return type == TYPE_NONE || type == TYPE_REQUEST;
    }

    /**
     * Reads sections in the order encode writes them and throws IllegalArgumentException when a
     * section runs past the end. Types 4 to 7 are accepted and get neither id nor route.
     */
    public static Frame decode(byte[] msg) {
        byte[] hb = Arrays.copyOf(msg, msg.length);

        int byteLength = msg.length;
        if (byteLength < 1) {
            throw new IllegalArgumentException("Frame header is incomplete");
        }
        int offset = 0;
        // header byte: bit 0 is the route flag, bits 1-3 the frame type
        int typeHead = hb[offset] & 0xFF;
        offset++;

        // Header 0x05 gives flags 1 and type 2 (REQUEST), so an id follows and no route.
        int flags = typeHead & 1;
        int type = (typeHead >> 1) & MAX_TYPE;

        int id = 0;
        if (hasId(type)) {
            int exp = 0;
            int bc = offset;
            int byteHead = 0;
            // Adds 7 bits per byte, lowest group first, while the high bit is set: 0xAC 0x02 give
            // 44 + 2 * 128 = 300.
            do {
                if (bc >= byteLength) {
                    throw new IllegalArgumentException("Frame id is incomplete");
                }
                byteHead = hb[bc] & 0xFF;
                id += (byteHead & 0x7f) * Math.pow(2, exp * 7);
                bc++;
                exp ++;
            } while (byteHead >= 128);
            offset = bc;
        }

        String route = null;
        if (hasRoute(type)) {
            route = "";
            // The numeric route comes back as the decimal text of a big-endian 16-bit value: 0x01
            // 0x2C gives "300".
            if (flags != 0) {
                if (offset + 2 > byteLength) {
                    throw new IllegalArgumentException("Frame route is incomplete");
                }
                route += ((hb[offset] & 0xFF) << 8) | (hb[offset + 1] & 0xFF);
                offset += 2;
            } else {
                if (offset >= byteLength) {
                    throw new IllegalArgumentException("Frame route is incomplete");
                }
                int len = hb[offset] & 0xFF;
                offset++;
                if (len > byteLength - offset) {
                    throw new IllegalArgumentException("Frame route length exceeds frame size");
                }
                // A zero length leaves the route as the empty string, not null.
                if (len > 0) {
                    byte[] buff = new byte[len];
                    copyBytes(buff, 0, hb, offset, len);
                    route = PacketCodec.decodeUtf8(buff);
                }
                offset += len;
            }
        }

        // The body is whatever remains, possibly empty; no length field bounds it.
        byte[] body = new byte[byteLength - offset];
        copyBytes(body, 0, hb, offset, byteLength - offset);

        return new Frame(id, type, flags, route, body);
    }



    /**
     * Packs the type into bits 1 to 3 and the flag into bit 0, the inverse of decode's split; any
     * nonzero flags value becomes 1.
     */
    public static int writeTypeByte(int type, int flags, byte[] dst, int start) throws Exception {
        if (type != TYPE_NONE && type != TYPE_CONTROL && type != TYPE_REQUEST && type != TYPE_RESPONSE) {
            throw new Exception(StringDecoder.decode(new byte[] {}, "") + type);
        }
        dst[start] = (byte) ((type << 1) | (flags != 0 ? 1 : 0));
        return start + 1;
    }

    /**
     * Emits 7-bit groups lowest first and sets the high bit while more groups follow: 300 writes
     * 0xAC, then 0x02.
     */
    public static int writeVarint(int n, byte[] dst, int index) {
        int offset = index;
        do {
            int head = n % 128;
            n = n / 128;
            if (n != 0) {
                head += 128;
            }
            dst[offset] = (byte) head;
            offset++;
        } while (n != 0);
        return offset;
    }

    /**
     * A flagged route must be encode's 4-byte buffer, and only its low 16 bits are stored, high
     * byte first. Otherwise only the low 8 bits of the length are stored, so callers must keep
     * routes within 255 bytes.
     */
    public static int writeRoute(int flags, byte[] route, byte[] dst, int offset) throws Exception {
        if (flags != 0) {
            if (route.length != 4) throw new Exception(StringDecoder.decode(new byte[] {}, ""));
            int id = ByteBuffer.wrap(route).getInt();
            if (id > MAX_SHORT) {
                throw new Exception(StringDecoder.decode(new byte[] {}, ""));
            }
            dst[offset] = (byte) (id >> 8);
            offset++;
            dst[offset] = (byte) id;
            offset++;
        } else {
            if (route != null) {
                dst[offset] = (byte) route.length;
                offset++;
                copyBytes(dst, offset, route, 0, route.length);
                offset += route.length;
            } else {
                dst[offset] = 0;
                offset++;
            }
        }
        return offset;
    }

    public static int writeBody(byte[] body, byte[] dst, int index) {
        copyBytes(dst, index, body, 0, body.length);
        return index + body.length;
    }
}
