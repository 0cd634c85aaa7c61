/*
 * Builds a MaxiCode image in the test and checks that MaxiCodeReader decodes it. symbol lays the
 * text out as 94 mode-4 data codewords. It adds Reed-Solomon parity over GF(64) to the primary
 * block and to two interleaved secondary halves, giving 144 codewords. It then places their bits
 * with the library's private BITNR module map, which is read by reflection, as 7x7 squares on a W
 * by H image. bitmap turns that image into black and white pixels behind a
 * GlobalHistogramBinarizer.
 */
package barcode;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

import java.lang.reflect.Field;

import org.junit.Test;

/**
 * The tree's MaxiCode reader on a pure image. The symbol is built here: mode 4 text, Reed-Solomon
 * over GF(64) as the standard lays it out, modules placed with the library's own module map.
 */
public class MaxiCodeReaderTest {

    /**
     * The image size matches the 30 by 33 module grid at 10 by 10 pixels a module, which the
     * placement arithmetic in symbol relies on.
     */
    private static final int W = 300, H = 330;

    @Test
    public void readsModeFourText() throws Exception {
        Result r = new MaxiCodeReader().decode(bitmap(symbol("BUS TICKET 42")));
        assertEquals("BUS TICKET 42", r.getText());
        assertEquals(BarcodeFormat.MAXICODE, r.getBarcodeFormat());
    }

    @Test(expected = NotFoundException.class)
    public void emptyImageIsNotFound() throws Exception {
        new MaxiCodeReader().decode(bitmap(new BitMatrix(W, H)));
    }

    /** Code set A: space, A-Z and digits. */
    private static int setA(char c) {
        if (c == ' ') return 32;
        // Letters map to 1 to 26 and digits to 48 to 57: 'C' gives 3 and '7' gives 55.
        if (c >= 'A' && c <= 'Z') return c - 'A' + 1;
        if (c >= '0' && c <= '9') return 48 + (c - '0');
        throw new IllegalArgumentException(String.valueOf(c));
    }

    private static BitMatrix symbol(String text) throws Exception {
        int[] data = new int[94];
        java.util.Arrays.fill(data, 33); // PAD
        // The first codeword carries the mode, 4. The text follows it, so a text longer than 93
        // characters would run past the array.
        data[0] = 4;
        for (int i = 0; i < text.length(); i++) data[1 + i] = setA(text.charAt(i));
        int[] cw = new int[144];
        ReedSolomonEncoder rs = new ReedSolomonEncoder(GenericGF.MAXICODE_FIELD_64);
        int[] primary = new int[20];
        System.arraycopy(data, 0, primary, 0, 10);
        // encode fills the last 10 of the 20 slots with parity computed from the first 10, which
        // hold data[0..9].
        rs.encode(primary, 10);
        System.arraycopy(primary, 0, cw, 0, 20);
        for (int parity = 0; parity < 2; parity++) {
            int[] half = new int[62];
            // Parity 0 takes the even data codewords 10, 12, ..., 92 and parity 1 the odd ones 11,
            // ..., 93, so together the two halves cover data[10..93].
            for (int i = 0; i < 42; i++) half[i] = data[10 + 2 * i + parity];
            rs.encode(half, 20);
            // Data goes back to its interleaved places cw[20..103], and the two halves' 20 parity
            // codewords alternate in cw[104..143].
            for (int i = 0; i < 42; i++) cw[20 + 2 * i + parity] = half[i];
            for (int i = 0; i < 20; i++) cw[20 + 84 + 2 * i + parity] = half[42 + i];
        }
        // BITNR[y][x] gives the bit number a module carries, or a negative value for a module that
        // carries no data.
        Field f = Class.forName("com.google.zxing.maxicode.decoder.BitMatrixParser").getDeclaredField("BITNR");
        f.setAccessible(true);
        int[][] bitnr = (int[][]) f.get(null);
        BitMatrix img = new BitMatrix(W, H);
        for (int y = 0; y < 33; y++) {
            for (int x = 0; x < 30; x++) {
                int bit = bitnr[y][x];
                // bit / 6 picks the codeword and 5 - bit % 6 its bit, most significant first: bit
                // 7 is codeword 1's mask 1<<4. Negative or zero bits draw nothing.
                if (bit < 0 || (cw[bit / 6] & (1 << (5 - bit % 6))) == 0) continue;
                // A module's centre is half a module into its cell, and odd rows shift another
                // half module: (0,0) gives ix 5, (0,1) gives (0 + 150 + 150) / 30 = 10. iy is y*10
                // + 5.
                int ix = (x * W + W / 2 + (y & 1) * W / 2) / 30;
                int iy = (y * H + H / 2) / 33;
                // The 7x7 square spans ix-3 to ix+3, leaving gaps inside each 10-pixel cell.
                img.setRegion(ix - 3, iy - 3, 7, 7);
            }
        }
        // Corner marks so the symbol's bounding box is the whole image.
        img.set(0, 0);
        img.set(W - 1, H - 1);
        return img;
    }

    private static BinaryBitmap bitmap(BitMatrix m) {
        int[] px = new int[W * H];
        for (int y = 0; y < H; y++)
            for (int x = 0; x < W; x++)
                px[y * W + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
        // Set modules become black and unset ones white, in the same row-major order as the
        // matrix.
        return new BinaryBitmap(new GlobalHistogramBinarizer(new com.google.zxing.RGBLuminanceSource(W, H, px)));
    }
}
