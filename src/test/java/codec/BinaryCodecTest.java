package codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class BinaryCodecTest {

    // The public encode/decode of a message by its schema type. The schema keys of a field (rule, type, tag) are
    // hidden strings, blank at run time: a message without fields goes through, the first field stops there.
    @Test
    public void messageCodecRunsUpToTheHiddenSchemaKeys() throws Exception {
        // One message, Login, with a single field, uid, that has an empty description.
        JSONObject schema = new JSONObject("{\"Login\":{\"uid\":{}}}");
        byte[] empty = new BinaryEncoder(schema).encode("Login", "{}");
        // No fields means no bytes.
        assertArrayEquals(new byte[0], empty);
        assertEquals("{}", new BinaryDecoder(schema).decode("Login", empty));
        assertThrows(JSONException.class, () -> new BinaryEncoder(schema).encode("Login", "{\"uid\":7}"));
    }

    // What the encoder writes for each field type the decoder reads back: varints past one byte and negative,
    // zigzag signed ints, little-endian double and float, UTF-8 strings with a varint length. The value codec sits
    // under the blocked schema keys, so it is reached by its private methods.
    @Test
    public void valuesRoundTripInTheirWireForm() throws Exception {
        Method encodeValue = BinaryEncoder.class.getDeclaredMethod("encodeValue", Object.class, String.class,
                BinaryWriter.class, JSONObject.class);
        Method decodeValue = BinaryDecoder.class.getDeclaredMethod("decodeValue", String.class, JSONObject.class);
        encodeValue.setAccessible(true);
        decodeValue.setAccessible(true);
        // 300 needs two varint bytes (0xAC 0x02). -2 zigzags to 3. 2.5e10 is outside float's exact
        // range for doubles, and 1.5f is exact as a float.
        String[] types = {"uInt32", "uInt32", "sInt32", "int32", "double", "float", "string"};
        Object[] values = {300, -1, -2, -70000, 2.5e10, 1.5f, "h\u00e9llo \u4e16\u754c"};
        BinaryWriter writer = new BinaryWriter();
        for (int i = 0; i < types.length; i++) {
            // All values go into one writer back to back, so each decode must consume exactly its
            // own bytes.
            encodeValue.invoke(new BinaryEncoder(), values[i], types[i], writer, new JSONObject());
        }
        BinaryDecoder decoder = new BinaryDecoder();
        decoder.decode("Any", writer.toByteArray()); // without a schema this only sets the reader on the bytes
        for (int i = 0; i < types.length; i++) {
            // Read back in write order. Equality also checks the boxed type, so 1.5f must come
            // back a Float and 300 an Integer.
            assertEquals(types[i], values[i], decodeValue.invoke(decoder, types[i], new JSONObject()));
        }
    }
}
