/*
 * Round-trips Aztec symbols between the tree's writer and reader. toBitmap turns a BitMatrix into
 * ARGB pixels behind a HybridBinarizer, and each test either decodes that image and compares the
 * text and format with the input, or expects a refusal. One test reads only the writer's size, one
 * only the reader's not-found. Where the writer leaves no margin, scale adds a quiet zone and
 * enlarges the modules before decoding.
 */
package aztec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;

/** The tree's Aztec writer and reader: what one writes the other reads back. */
public class AztecCodecTest {

    /**
     * Each set module becomes an opaque black pixel and each unset one an opaque white pixel,
     * stored row-major at y*w+x, so the reader sees one pixel per module and only whatever margin
     * the matrix already has.
     */
    static BinaryBitmap toBitmap(BitMatrix m) {
        int w = m.getWidth(), h = m.getHeight();
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                px[y * w + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)));
    }

    @Test
    public void writtenTicketCodeReadsBack() throws Exception {
        String text = "TICKET;42;2026-12-15T10:00;SEAT 7A";
        BitMatrix m = new AztecWriter().encode(text, BarcodeFormat.AZTEC, 200, 200);
        assertEquals(200, m.getWidth());
        Result r = new AztecReader().decode(toBitmap(m));
        assertEquals(text, r.getText());
        assertEquals(BarcodeFormat.AZTEC, r.getBarcodeFormat());
    }

    @Test
    public void hintsForLayersAndCorrectionAreHonoured() throws Exception {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.ERROR_CORRECTION, 50);
        hints.put(EncodeHintType.AZTEC_LAYERS, 6);
        // With no room to scale, the matrix is the symbol itself: 6 full layers give 15 + 4*6 + 2 modules.
        BitMatrix m = new AztecWriter().encode("12345", BarcodeFormat.AZTEC, 0, 0, hints);
        assertEquals(41, m.getWidth());
        // The 41-module symbol has no margin and one pixel per module, so it is padded and
        // enlarged first: (41 + 2*4) * 5 = 245 pixels a side.
        assertEquals("12345", new AztecReader().decode(toBitmap(scale(m, 5))).getText());
    }

    @Test(expected = IllegalArgumentException.class)
    public void otherFormatsAreRefused() {
        new AztecWriter().encode("x", BarcodeFormat.QR_CODE, 100, 100);
    }

    @Test
    public void blankImageHasNoCode() throws Exception {
        // The decode must throw NotFoundException; if it returns, control falls through to the
        // failing assert.
        try {
            new AztecReader().decode(toBitmap(new BitMatrix(120, 120)));
        } catch (NotFoundException expected) {
            return;
        }
        assertTrue("a blank image must not decode", false);
    }

    /**
     * Adds a quiet zone of q = 4 modules on every side and draws each set module as an f by f
     * square at ((x+q)*f, (y+q)*f), so with f = 5 module (0,0) fills pixels 20 to 24 in both
     * directions.
     */
    private static BitMatrix scale(BitMatrix m, int f) {
        int q = 4;
        BitMatrix out = new BitMatrix((m.getWidth() + 2 * q) * f, (m.getHeight() + 2 * q) * f);
        for (int y = 0; y < m.getHeight(); y++)
            for (int x = 0; x < m.getWidth(); x++)
                if (m.get(x, y)) out.setRegion((x + q) * f, (y + q) * f, f, f);
        return out;
    }
}
