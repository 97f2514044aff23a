package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class FrameCodecTest {

    // A request framed and packed as the session layer sends it, read back as the server reads it.
    @Test
    public void requestFrameInPacketRoundTrips() throws Exception {
        // 70000 bytes is more than a 16-bit length can hold, so the round trip covers long bodies.
        byte[] body = new byte[70000];
        // 0xC3 is negative as a Java byte, so the body copy must keep bytes above 127 as they are.
        Arrays.fill(body, (byte) 0xC3);
        // The route mixes ASCII with two-byte and three-byte UTF-8 characters.
        String route = "shop.buy.\u00e9\u20ac";
        // An id of 300 does not fit in one byte.
        byte[] packet = PacketCodec.encodePacket(PacketCodec.TYPE_DATA,
                FrameCodec.encode(300, FrameCodec.TYPE_NONE, 0, route, body));

        PacketCodec.Packet read = PacketCodec.decode(packet);
        assertEquals(PacketCodec.TYPE_DATA, read.getType());
        FrameCodec.Frame frame = FrameCodec.decode(read.getBody());
        assertEquals(300, frame.getId());
        assertEquals(FrameCodec.TYPE_NONE, frame.getType());
        assertEquals(route, frame.getRoute());
        assertArrayEquals(body, frame.getBody());
    }

    // A route sent as a code takes two bytes, so codes above 127 keep their value; codes above 65535 are refused.
    @Test
    public void routeCodesTakeTwoBytesUpToTheCap() throws Exception {
        FrameCodec.Frame frame = FrameCodec.decode(FrameCodec.encode(0, FrameCodec.TYPE_RESPONSE, 1, "300", new byte[] {9}));
        assertEquals("300", frame.getRoute());
        assertEquals(1, frame.getFlags());
        assertArrayEquals(new byte[] {9}, frame.getBody());
        // 65536 is one past the two-byte cap.
        assertThrows(Exception.class, () -> FrameCodec.encode(0, FrameCodec.TYPE_RESPONSE, 1, "65536", null));
    }

    // A character beyond the 16-bit range (an emoji) takes four UTF-8 bytes each way, and the text after it stays.
    @Test
    public void fourByteCharactersMatchUtf8() {
        String text = "gift \uD83C\uDF81 ok";
        byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(utf8, PacketCodec.encodeUtf8(text));
        assertEquals(text, PacketCodec.decodeUtf8(utf8));
    }

    @Test
    public void truncatedInputIsRefused() {
        // Each input ends before all the data it announces has arrived; each must be refused with
        // IllegalArgumentException rather than read past its end.
        assertThrows(IllegalArgumentException.class, () -> PacketCodec.decode(new byte[] {4, 0, 0, 5, 1}));
        assertThrows(IllegalArgumentException.class, () -> FrameCodec.decode(new byte[] {0, (byte) 0x80}));
        assertThrows(IllegalArgumentException.class, () -> FrameCodec.decode(new byte[] {6, 5, 'a'}));
        assertThrows(IllegalArgumentException.class, () -> PacketCodec.decodeUtf8(new byte[] {(byte) 0xE2, (byte) 0x82}));
    }
}
