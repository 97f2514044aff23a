/*
 * Gzip-compresses a string into a string and back, converting between bytes and text with a
 * charset name obtained from StringDecoder.decode. Both methods return null or empty input
 * unchanged.
 */
package app.util;

import codec.StringDecoder;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 类<code>Gzip</code>使用Gzip方式对数据进行压缩和解压
 * 
 */
public class Gzip {

	/**
	 * 压缩
	 * @param str - 被压缩的内容
	 * @throws IOException
	 */
	public static String compress(String str) throws IOException {
		if (str == null || str.length() == 0) {
			return str;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		gzip.write(str.getBytes());
		// Closing finishes the gzip stream and writes its trailer, so reading the buffer before
		// this would give incomplete data.
		gzip.close();
		return out.toString(StringDecoder.decode(new byte[] { }, ""));
	}
	
	/**
	 * 解压
	 * @param str - 被解压的内容
	 * @throws IOException
	 */
	public static String decompress(String str) throws IOException {
		if (str == null || str.length() == 0) {
			return str;
		}
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(
				str.getBytes(StringDecoder.decode(new byte[] { }, ""))));
		BufferedReader gzip = new BufferedReader(new InputStreamReader(in,
				StringDecoder.decode(new byte[] { }, "")));
		String nextLine = "";
		String value = "";
		char[] chunk = new char[1024];
		try {
			// Reads up to 1024 chars per pass until read returns -1 at end of stream.
			for (int n; (n = gzip.read(chunk)) != -1; ) {
				value += new String(chunk, 0, n);
			}
		} finally {
			// Closing the reader also closes the wrapped gzip and byte streams, even when reading
			// throws.
			gzip.close();
		}
		return value;
	}
}
