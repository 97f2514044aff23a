/*
 * Turns a byte array into a JSON object by walking a schema held as JSON. decode wraps the bytes
 * in a little-endian buffer, then decodeMessage reads key varints up to the message's end offset,
 * looks each field up by its number, and hands it to decodeValue or decodeArray. Nested messages
 * recurse through decodeMessage, with an end offset taken from a length prefix. Every read method
 * shares the buffer and the offset counter as instance state, and each decode call resets both, so
 * one decoder handles one decode at a time.
 */
package codec;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import codec.StringDecoder;
import app.util.StringUtils;

public class BinaryDecoder {
	private JSONObject schema;
	private ByteBuffer buffer;
	/**
	 * Count of bytes consumed so far. The read methods keep it equal to the buffer's position,
	 * because some reads use absolute indexes taken from it.
	 */
	private int offset;

	private byte readByte() {
		byte byte_ = buffer.get();
		offset++;
		return byte_;
	}

	// Reads a base-128 varint, low groups first.
	private int readVarint() {
		// Each byte adds its low seven bits at the next shift, and a set high bit means another
		// byte follows; for example 0xAC 0x02 gives 44 | 2<<7 = 300. The long is cast down to its
		// low 32 bits, so a ten-byte sign-extended negative from writeInt32NoTag comes back as the
		// same int.
		long value = 0;
		int shift = 0;
		int b;
		do {
			b = readByte() & 0xFF;
			value |= (long) (b & 0x7F) << shift;
			shift += 7;
		} while ((b & 0x80) != 0);
		return (int) value;
	}

	private int readSInt32() {
		int n = readVarint();
		// Undoes zig-zag encoding, where the low bit carries the sign: 3 gives 1 ^ -1 = -2, and 4
		// gives 2 ^ 0 = 2.
		return (n >>> 1) ^ -(n & 1);
	}

	private boolean isFieldAbsent() throws JSONException {
		JSONObject schema_ = schema
				.getJSONObject(StringDecoder.decode(new byte[] {}, ""));
		JSONObject tag = peekTag();
		return schema_.isNull(""
				+ tag.getInt(StringDecoder.decode(new byte[] {}, "")));
	}

	/**
	 * Reads four bytes at the current offset as a little-endian int and returns them rewritten
	 * big-endian in a fresh array. With peek set, neither the offset nor the buffer position
	 * moves.
	 */
	private byte[] readRawInt32(boolean peek) {
		ByteBuffer buf = ByteBuffer.allocate(4);
		int pos = offset;
		buf.putInt(buffer.getInt(pos));
		pos += 4;
		if (!peek) {
			offset = pos;
			((Buffer) buffer).position(pos);
		}
		((Buffer) buf).flip();
		return buf.array();
	}

	private JSONObject decodeMessage(JSONObject msg, JSONObject schema_,
			int limit) throws JSONException {
		// The limit is an absolute end offset: the whole data length at top level, or the offset
		// plus the length prefix for a nested message.
		while (offset < limit) {
			JSONObject keyBits = readKeyByte();
			JSONObject idxFields = schema_
					.getJSONObject(StringDecoder.decode(new byte[] {}, ""));
			int fieldNum = keyBits
					.getInt(StringDecoder.decode(new byte[] {}, ""));
			keyBits.getInt(StringDecoder.decode(new byte[] {}, ""));
					
			// Field numbers are looked up as string keys in the index map, so a number the schema
			// doesn't list throws JSONException.
			String name = idxFields.getString(""+fieldNum);
			JSONObject desc = schema_.getJSONObject(name);
			String rule = desc
					.getString(StringDecoder.decode(new byte[] {}, ""));
			String type = desc
					.getString(StringDecoder.decode(new byte[] {}, ""));

			switch (com.unity3d.sdk.services.FieldRule.valueOf(rule)) {
			case required:
			case optional: {
				// A single-valued field seen twice keeps only the later value.
				msg.put(name, decodeValue(type, schema_));
			}
				break;
			case repeated: {
				// Repeated fields may arrive in several chunks, so the array is created once and
				// later chunks append to it.
				if (msg.isNull(name))
					msg.put(name, new JSONArray());
				decodeArray(msg.getJSONArray(name), type, schema_);
			}
				break;
			default:
				break;
			}
		}
		return msg;
	}

	private Object decodeValue(String type, JSONObject schema_)
			throws JSONException {
		switch (com.unity3d.sdk.services.FieldType
				.pi(StringDecoder.decode(new byte[] {}, "")
						+ type)) {
		case xBb: {
			return readVarint();
		}
		case yBb:
		case zBb: {
			return readSInt32();
		}
		case ABb: {
			// An absolute get doesn't move the buffer, so the offset and the position are advanced
			// by hand to keep them together.
			double value = buffer.getDouble(offset);
			offset += 8;
			((Buffer) buffer).position(offset);
			return value;
		}
		case DBb: {
			float value = buffer.getFloat(offset);
			offset += 4;
			((Buffer) buffer).position(offset);
			return value;
		}
		case BBb: {
			int length = readVarint();
			byte[] bytes = new byte[length];
			// A relative get already advances the buffer position, and the offset is moved to
			// match.
			buffer.get(bytes, 0, length);
			offset += length;
			return new String(bytes, AdManager.DEFAULT_CHARSET);

		}
		default: {
			JSONObject typeSchema;
			if (schema_.isNull(StringDecoder.decode(new byte[] {}, "")))
				typeSchema = new JSONObject();
			else
				typeSchema = schema_.getJSONObject(StringDecoder.decode(new byte[] {}, ""));

			if (!typeSchema.isNull(type)) {
				JSONObject desc_ = typeSchema.getJSONObject(type);
				int length = readVarint();
				JSONObject msg = new JSONObject();
				// The end offset is computed after the length prefix is read, so it counts from
				// the first byte of the nested body.
				decodeMessage(msg, desc_, offset + length);
				return msg;
			}
		}
		}
		// Reached when the type matches no listed case and no known nested type; no bytes are
		// consumed for the field.
		return null;
	}

	// Reads a varint key and splits it into its low three bits and the remaining high bits.
	private JSONObject readKeyByte() throws JSONException {
		int keyByte = readVarint();
		JSONObject keyBits = new JSONObject();
		keyBits.put(StringDecoder.decode(new byte[] {}, ""), keyByte & 7);
		keyBits.put(StringDecoder.decode(new byte[] {}, ""), keyByte >> 3);
		return keyBits;
	}

	private JSONObject readTag() throws JSONException {
		int keyByte = ByteUtils.toInt(readRawInt32(false));
		JSONObject keyBits = new JSONObject();
		keyBits.put(StringDecoder.decode(new byte[] {}, ""), keyByte & 7);
		keyBits.put(StringDecoder.decode(new byte[] {}, ""), keyByte >> 3);
		return keyBits;
	}

	private byte[] peekRawInt32() {
		return readRawInt32(true);
	}

	private JSONObject peekTag() throws JSONException {
		int keyByte = ByteUtils.toInt(peekRawInt32());
		JSONObject keyBits = new JSONObject();
		keyBits.put(StringDecoder.decode(new byte[] {}, ""), keyByte & 7);
		keyBits.put(StringDecoder.decode(new byte[] {}, ""), keyByte >> 3);
		return keyBits;
	}

	public BinaryDecoder() {

	}

	public BinaryDecoder(JSONObject schema) {
		this.schema = schema;
	}

	public JSONObject getSchema() {
		return schema;
	}

	public void setSchema(JSONObject schema) {
		this.schema = schema;
	}

	/**
	 * Decodes data as a message of the named schema type and returns it as JSON text.
	 */
	public String decode(String type, byte[] data) throws Exception {
		if (StringUtils.isEmpty(type) || data == null)
			throw new Exception(StringDecoder.decode(new byte[] {}, "") + type);
		// Little-endian order governs getDouble, getFloat and getInt here. Varint and string reads
		// go byte by byte and don't depend on it.
		buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		offset = 0;
		if (schema != null) {
			JSONObject schema_ = schema.getJSONObject(type);
			JSONObject message = new JSONObject();
			decodeMessage(message, schema_, data.length);
			return message.toString();
		}
		// Without a schema nothing is read, and null is returned.
		return null;
	}

	private void decodeArray(JSONArray values_, String type,
			JSONObject schema_) throws JSONException {

		com.unity3d.sdk.services.FieldType t = com.unity3d.sdk.services.FieldType
				.pi(type);
		// For these two types each call takes one value, matching the encoder, which writes a key
		// before every element. Other types are read as a count followed by that many values.
		if (t == com.unity3d.sdk.services.FieldType.CBb || t == com.unity3d.sdk.services.FieldType.BBb) {
			values_.put(decodeValue(type, schema_));
		} else {
			int count = readVarint();
			for (int i = 0; i < count; i++) {
				values_.put(decodeValue(type, schema_));
			}
		}
	}
}
