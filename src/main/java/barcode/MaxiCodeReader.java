package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.maxicode.decoder.Decoder;

import java.util.Map;

/**
 * This implementation can detect and decode MaxiCodes in pure images.
 */
public final class MaxiCodeReader implements Reader {
    private final Decoder decoder = new Decoder();

    /**
     * A MaxiCode symbol is a fixed grid of 30 modules across by 33 rows.
     */
    private static final int COLUMNS = 30;
    private static final int ROWS = 33;
    /**
     * One shared empty array, because results never report position points.
     */
    private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    /**
     * Locates and decodes a MaxiCode in an image.
     *
     * @return the decoded result
     * @throws NotFoundException if a MaxiCode cannot be found
     */
    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
        throws NotFoundException, ChecksumException, FormatException {

        // Only pure images work here, so a rotated, skewed or cropped code samples the wrong
        // pixels.
        BitMatrix matrix = extractMatrix(image.getBlackMatrix());

        DecoderResult decoderResult = decoder.decode(matrix, hints);
        Result result = new Result(decoderResult.getText(),
                decoderResult.getRawBytes(),
                NO_POINTS,
                BarcodeFormat.MAXICODE);
        // The error correction metadata is added only when the decoder reports a level.
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        // Passing null means the decoder gets no hints at all.
        return decode(image, null);
    }

    /**
     * This reader keeps no per-image state, so there is nothing to clear.
     */
    @Override
    public void reset() {
        // do nothing
    }

    /**
     * This method detects a code in a "pure" image -- that is, pure monochrome image
     * which contains only an unrotated, unskewed, image of a code, with some white border
     * around it.
     */
    private static BitMatrix extractMatrix(BitMatrix image) throws NotFoundException {
        int[] enclosingRectangle = image.getEnclosingRectangle();
        // A null rectangle means the image has no black pixels, so there is no code to read.
        if (enclosingRectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        int left = enclosingRectangle[0];
        int top = enclosingRectangle[1];
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];

        // Now just read off the bits
        BitMatrix bits = new BitMatrix(COLUMNS, ROWS);
        for (int y = 0; y < ROWS; y++) {
            // Each row is read at the middle of its band. With height 330, row 0 reads top + 5 and
            // row 1 reads top + 15.
            int iy = top + (y * height + height / 2) / ROWS;
            for (int x = 0; x < COLUMNS; x++) {
                // Odd rows shift right by half a module to follow the staggered grid. With width
                // 300, x = 0 reads left + 5 on even rows and left + 10 on odd rows.
                int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / COLUMNS;
                if (image.get(ix, iy)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

}
