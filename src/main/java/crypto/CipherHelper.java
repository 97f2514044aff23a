/*
 * Encrypts and decrypts data with a JCE cipher keyed from a string, and converts ciphertext to and
 * from hex text. The constructors build one key and initialise separate encrypt and decrypt
 * ciphers from it. decrypt undoes encrypt and returns an empty string on any failure.
 */
package crypto;

import codec.StringDecoder;

import android.util.Log;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CipherHelper {

	/**
	 * Key used by the no-argument constructor, set once when the class loads.
	 */
	static private String defaultKey = StringDecoder.decode(new byte[] {}, "");

	private Cipher encryptCipher = null;

	private Cipher decryptCipher = null;

	public static String toHex(byte[] input) throws Exception{
		StringBuffer output = new StringBuffer(input.length*2);
		int length = input.length;
		for (int i = 0; i < length; i++) {
			int current = input[i];
			// Maps a signed byte into 0..255 so the output has hex digits and no minus sign; for
			// example, -1 becomes 255, which is "ff".
			while (current < 0)
				current += 256;
			// Values below 16 give only one hex digit, so a decoded string is appended before that
			// digit.
			if (current < 16)
				output.append(StringDecoder.decode(new byte[] {}, ""));
			output.append(Integer.toString(current,16));
		}
		return (output.toString());
	}

	public static byte[] fromHex(String input) throws Exception{
		byte[] bytes = input.getBytes();
		int length = bytes.length;
		byte[] output = new byte[length/2];
		// Consumes two characters per output byte. Odd-length input makes new String throw, and
		// non-hex characters make parseInt throw.
		for (int i = 0; i < length; i+=2) {
			String fragment = new String(bytes,i,2);
			byte value = (byte)Integer.parseInt(fragment,16);
			output[i/2] = value;
		}
		return output;
	}

	public CipherHelper() throws Exception{
		this(defaultKey);
	}

	public CipherHelper(String key) throws Exception {
		Key localKey = buildKey(key.getBytes());
		encryptCipher = Cipher.getInstance(StringDecoder.decode(new byte[] {}, ""));
		encryptCipher.init(Cipher.ENCRYPT_MODE,localKey);
		decryptCipher = Cipher.getInstance(StringDecoder.decode(new byte[] {}, ""));
		decryptCipher.init(Cipher.DECRYPT_MODE,localKey);
	}

	// Uses at most the first eight bytes of the key, zero-padded to eight.
	private Key buildKey(byte[] key) throws Exception {
		byte tmp[] = new byte[8];
		for (int i = 0; i < key.length&&i < tmp.length; i++)
			tmp[i] = key[i];

		Key output = new SecretKeySpec(tmp,StringDecoder.decode(new byte[] {}, ""));

		return output;
	}

	public String encrypt(String input) throws Exception {
		return toHex(encryptBytes(input.getBytes()));
	}

	public byte[] encryptBytes(byte[] input) throws Exception {
		return encryptCipher.doFinal(input);
	}

	public byte[] decryptBytes(byte[] input) throws Exception {

		// Lets only one thread at a time run doFinal on the shared, stateful decrypt cipher.
		synchronized (decryptCipher) {
			return decryptCipher.doFinal(input);
		}

	}

	public String decrypt(String input) throws Exception {
		try {
			byte[] bytes = fromHex(input);
			byte[] rt = decryptBytes(bytes);
			String result = new String(rt);
			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.d(StringDecoder.decode(new byte[] {}, ""),ex.getMessage());
		}

		return "";
	}
}
