package crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.security.NoSuchAlgorithmException;

import org.junit.Test;

public class CipherHelperTest {

    // encrypt/decrypt stop here: the cipher's algorithm name is a hidden string, blank at run time.
    @Test
    public void cipherStopsAtTheHiddenAlgorithmName() {
        // The constructor already fails, so encrypt and decrypt are never reached.
        assertThrows(NoSuchAlgorithmException.class, () -> new CipherHelper("game-key"));
    }

    // The hex form of cipher text: negative bytes give two digits and read back (a byte below 0x10 loses its
    // pad digit, a hidden string).
    @Test
    public void hexFormRoundTrips() throws Exception {
        // 0x80 and 0xff are negative as Java bytes and still give two digits. No byte is below
        // 0x10, so the pad digit is not exercised.
        byte[] bytes = {0x10, 0x7f, (byte) 0x80, (byte) 0xff};
        assertEquals("107f80ff", CipherHelper.toHex(bytes));
        assertArrayEquals(bytes, CipherHelper.fromHex("107f80ff"));
    }
}
