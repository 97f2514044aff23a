package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.UnsupportedEncodingException;

import org.junit.Test;

public class GzipTest {

    // Empty input passes through; text stops at the charset name, a hidden string blank at run time, before
    // anything is compressed or decompressed.
    @Test
    public void gzipStopsAtTheHiddenCharsetName() throws Exception {
        // null comes back as null.
        assertNull(Gzip.compress(null));
        // The empty string returns before the charset is looked up.
        assertEquals("", Gzip.decompress(""));
        assertThrows(UnsupportedEncodingException.class, () -> Gzip.compress("line one\nline two"));
        // Begins with the gzip magic bytes, yet it still stops at the charset.
        assertThrows(UnsupportedEncodingException.class, () -> Gzip.decompress("\u001f\u008b"));
    }
}
