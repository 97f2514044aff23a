/*
 * Checks zxing's MaxiCodeReader on a synthesized image. symbol fills the 144 codewords of a mode 4
 * symbol and adds Reed-Solomon check words to the primary message and to each interleaved half of
 * the secondary one. It then paints every set bit as a black module at the cell zxing's own
 * BitMatrixParser.BITNR table gives it, so the drawing follows the reader's layout. decode
 * succeeds with the PURE_BARCODE hint and throws NotFoundException without it.
 */
package maxicode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class MaxiCodeReaderTest {

    private static final int MODULE = 6; // pixels per module; odd rows are shifted by half a module

    @Test
    public void decodesAPureSymbol() throws Exception {
        Result result = new MaxiCodeReader().decode(symbol("PARCEL 42 TO ZONE B"),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
        assertEquals("PARCEL 42 TO ZONE B", result.getText());
        assertEquals(BarcodeFormat.MAXICODE, result.getBarcodeFormat());
        // zxing reports the symbol's mode, the 4 in words[0], under this metadata key.
        assertEquals("4", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
    }

    @Test
    public void refusesAnImageNotMarkedPure() throws Exception {
        BinaryBitmap image = symbol("A");
        // Without the hint, the reader does not look for a symbol in this image.
        assertThrows(NotFoundException.class, () -> new MaxiCodeReader().decode(image));
    }

    // A mode 4 MaxiCode of upper-case letters, digits and spaces (code set A), with its Reed-Solomon check words,
    // drawn as a pure black-on-white image.
    private static BinaryBitmap symbol(String text) throws Exception {
        // Six-bit codewords: 0..9 primary message, 10..19 primary check, 20..103 secondary
        // message, 104..143 secondary check.
        int[] words = new int[144];
        Arrays.fill(words, 1, 104, 33); // pad
        words[0] = 4;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // The index skips the primary check words: i = 8 goes to word 9, i = 9 to word 20.
            int at = i + 1 < 10 ? i + 1 : i + 11; // message: words 1..9, then 20..103
            // Code set A values: space is 32, a digit keeps its character code, and a letter
            // counts from A = 1, so 'P' is 16.
            words[at] = c == ' ' ? 32 : c <= '9' ? c : c - 'A' + 1;
        }
        ReedSolomonEncoder rs = new ReedSolomonEncoder(GenericGF.MAXICODE_FIELD_64);
        int[] primary = Arrays.copyOf(words, 20);
        // The 20-word array holds 10 data words; encode writes the 10 check words into its last
        // half, and they are copied to words 10..19.
        rs.encode(primary, 10);
        System.arraycopy(primary, 10, words, 10, 10);
        for (int half = 0; half < 2; half++) {
            int[] secondary = new int[62];
            for (int i = 0; i < 42; i++) {
                // Half 0 takes the even message words 20, 22, ..., 102 and half 1 the odd ones, 42
                // each, followed by room for 20 check words.
                secondary[i] = words[20 + 2 * i + half];
            }
            rs.encode(secondary, 20);
            for (int i = 0; i < 20; i++) {
                // Check words go back interleaved: for half 1, i = 0 lands at word 105.
                words[104 + 2 * i + half] = secondary[42 + i];
            }
        }
        // Reflection on zxing's internal class; a rename there throws here and fails both tests.
        Field layout = Class.forName("com.google.zxing.maxicode.decoder.BitMatrixParser").getDeclaredField("BITNR");
        layout.setAccessible(true);
        int[][] bitnr = (int[][]) layout.get(null);
        // 30 modules plus half a module for the shifted odd rows: 183 by 198 pixels at MODULE 6.
        int width = 30 * MODULE + MODULE / 2;
        int height = 33 * MODULE;
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, 0xFFFFFFFF);
        for (int y = 0; y < 33; y++) {
            for (int x = 0; x < 30; x++) {
                int bit = bitnr[y][x];
                // Bit numbers count from each word's high bit: bit 7 is word 1 shifted by 4. Cells
                // whose table entry is negative stay white.
                if (bit >= 0 && (words[bit / 6] >> (5 - bit % 6) & 1) != 0) {
                    // Odd rows move right by half a module: row 1, column 0 starts at pixel 3.
                    int left = x * MODULE + (y & 1) * MODULE / 2;
                    for (int py = y * MODULE; py < (y + 1) * MODULE; py++) {
                        Arrays.fill(pixels, py * width + left, py * width + left + MODULE, 0xFF000000);
                    }
                }
            }
        }
        pixels[0] = 0xFF000000; // corner dots that span the symbol's full box; no module centre falls on them
        pixels[width * height - 1] = 0xFF000000;
        // The image is pure black on white, so the global histogram threshold falls cleanly
        // between the two.
        return new BinaryBitmap(new GlobalHistogramBinarizer(new RGBLuminanceSource(width, height, pixels)));
    }
}
