/*
 * Accumulates encoded bytes in an in-memory stream. The write methods append varints, zig-zag
 * values, little-endian fixed-width numbers, and raw or length-prefixed bytes, and toByteArray
 * returns everything written so far. The static size and zig-zag helpers touch no state.
 */
package codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import codec.StringDecoder;

public final class BinaryWriter {

	/**
	 * Nothing is ever removed from the stream, so a writer serves one output.
	 */
	private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	public static final int WIRE_FIXED32 = 4;
	
	public static final int WIRE_FIXED64 = 8;

	public void writeRawByte(int value) {
		// Only the low eight bits of value are kept.
		writeByte((byte) value);
	}

	public void writeFixed32NoTag(int value) {
		// Least significant byte first, so 0x12345678 is written as 78 56 34 12.
		writeRawByte((value) & 0xFF);
		writeRawByte((value >> 8) & 0xFF);
		writeRawByte((value >> 16) & 0xFF);
		writeRawByte((value >> 24) & 0xFF);

	}

	public static int computeRawVarint32Size(final int value) {
		// Counts the seven-bit groups needed. 300 has bits above bit 6 but none above bit 13, so
		// it takes 2 bytes. Any negative value has the top bit set and takes 5.
		if ((value & (0xffffffff << 7)) == 0)
			return 1;
		if ((value & (0xffffffff << 14)) == 0)
			return 2;
		if ((value & (0xffffffff << 21)) == 0)
			return 3;
		if ((value & (0xffffffff << 28)) == 0)
			return 4;
		return 5;
	}

	public void writeRawVarint32(int value) {
		while (true) {
			// The unsigned shift makes a negative value end after five bytes. For example, 300 is
			// written as 0xAC then 0x02.
			if ((value & ~0x7F) == 0) {
				writeRawByte(value);
				return;
			} else {
				writeRawByte((value & 0x7F) | 0x80);
				value >>>= 7;
			}
		}
	}

	public void writeRawBytes(final byte[] value) {
		writeRawBytes(value, 0, value.length);
	}

	public void writeInt32NoTagFixed(int value) throws IOException {
		writeFixed32NoTag(value);
	}

	public static int encodeZigZag32(final int n) {
		// Maps signed values to unsigned so that small magnitudes stay short: 0→0, -1→1, 1→2,
		// -2→3.
		return (n << 1) ^ (n >> 31);
	}

	public void writeSInt32NoTag(int value) {
		writeRawVarint32(encodeZigZag32(value));
	}

	public void writeUInt32NoTag(int value) throws IOException {
		writeRawVarint32(value);
	}

	public void writeBoolNoTag(boolean value) throws IOException {
		writeRawByte(value ? 0x01 : 0x00);
	}

	public void writeStringNoTag(String value) throws IOException {
		final byte[] bytes = value.getBytes(StringDecoder.decode(new byte[] {}, ""));
		writeRawVarint32(bytes.length);
		writeRawBytes(bytes);
	}

	public byte[] toByteArray() {
		// ByteArrayOutputStream returns a copy, so later writes don't change an array already
		// returned.
		return buffer.toByteArray();
	}

	public void writeRawBytes(byte[] value, int offset, int length) {
		buffer.write(value, offset, length);
	}

	public void writeDoubleNoTag(double value) {
		// Raw bits keep NaN payloads unchanged. The eight bytes go low byte first, matching the
		// decoder's little-endian getDouble.
		writeRawLittleEndian64(Double.doubleToRawLongBits(value));
	}

	public void writeByte(byte value) {
		buffer.write(value);
	}

	public void writeFixed64NoTag(long value) throws IOException {
		writeRawLittleEndian64(value);
	}

	public void writeInt64NoTag(long value) {
		writeRawVarint64(value);
	}

	public void writeRawLittleEndian64(final long value) {
		writeRawByte((int) (value) & 0xFF);
		writeRawByte((int) (value >> 8) & 0xFF);
		writeRawByte((int) (value >> 16) & 0xFF);
		writeRawByte((int) (value >> 24) & 0xFF);
		writeRawByte((int) (value >> 32) & 0xFF);
		writeRawByte((int) (value >> 40) & 0xFF);
		writeRawByte((int) (value >> 48) & 0xFF);
		writeRawByte((int) (value >> 56) & 0xFF);
	}

	public void writeRawVarint64(long value) {
		while (true) {
			// Works like the 32-bit loop but on a long, so a value with the top bit set takes ten
			// bytes.
			if ((value & ~0x7FL) == 0) {
				writeRawByte((int)value);
				return;
			} else {
				writeRawByte(((int) value & 0x7F) | 0x80);
				value >>>= 7;
			}
		}
	}

	public void writeFloatNoTag(float value) {
		writeFixed32NoTag(Float.floatToRawIntBits(value));
	}

	public static long encodeZigZag64(final long n) {
		// An arithmetic shift by 63 yields all ones for negatives, so -1 maps to 1 and 1 maps to
		// 2.
		return (n << 1) ^ (n >> 63);
	}

	public void writeSInt64NoTag(long value) throws IOException {
		writeRawVarint64(encodeZigZag64(value));
	}

	public void writeUInt64NoTag(long value) throws IOException {
		writeRawVarint64(value);
	}

	public void writeEnumNoTag(int value) throws IOException {
		writeInt32NoTag(value);
	}

	public void writeSFixed32NoTag(int value) throws IOException {
		writeFixed32NoTag(value);
	}

	public static int computeRawVarint64Size(final long value) {
		if ((value & (0xffffffffffffffffL << 7)) == 0)
			return 1;
		if ((value & (0xffffffffffffffffL << 14)) == 0)
			return 2;
		if ((value & (0xffffffffffffffffL << 21)) == 0)
			return 3;
		if ((value & (0xffffffffffffffffL << 28)) == 0)
			return 4;
		if ((value & (0xffffffffffffffffL << 35)) == 0)
			return 5;
		if ((value & (0xffffffffffffffffL << 42)) == 0)
			return 6;
		if ((value & (0xffffffffffffffffL << 49)) == 0)
			return 7;
		if ((value & (0xffffffffffffffffL << 56)) == 0)
			return 8;
		// Only a value with bit 63 set needs the tenth byte.
		if ((value & (0xffffffffffffffffL << 63)) == 0)
			return 9;
		return 10;
	}

	public void writeInt32NoTag(int value) {
		// Negative values are sign-extended to 64 bits and take ten bytes; -1 becomes nine 0xFF
		// bytes and then 0x01, which the decoder's readVarint truncates back to -1.
		if (value >= 0) {
			writeRawVarint32(value);
		} else {
			// Must sign-extend.

			writeRawVarint64((long) value);

		}
	}

	public void writeSFixed64NoTag(long value) throws IOException {
		writeRawLittleEndian64(value);
	}

}
