/*
 * Decodes an Aztec symbol from a binary image with ZXing: it detects the symbol first unmirrored
 * and, if detection or decoding fails, again mirrored, then wraps the decoded text, raw bytes, bit
 * count and corner points into a Result. The points are reported to any callback passed in the
 * hints, and byte segments and the error-correction level are attached as metadata when present.
 */
package aztec;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.NotFoundException;
import com.google.zxing.FormatException;

import java.util.List;
import java.util.Map;

public final class AztecReader implements Reader {
    /**
     * Keeps no state between calls, so there is nothing to clear.
     */
    @Override
    public void reset() {
    }

    @Override
    public Result decode(BinaryBitmap image) throws FormatException, NotFoundException {
        return decode(image, (Map<DecodeHintType, ?>) null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws FormatException, NotFoundException {
        com.google.zxing.ResultPoint[] points;
        com.google.zxing.common.DecoderResult decoderResult;
        com.google.zxing.aztec.detector.Detector detector = new com.google.zxing.aztec.detector.Detector(image.getBlackMatrix());
        FormatException formatException = null;
        NotFoundException notFoundException = null;
        try {
            // The first attempt reads the symbol as not mirrored; a failure is held rather than
            // thrown so that the mirrored pass below still runs.
            com.google.zxing.aztec.AztecDetectorResult detectorResult = detector.detect(false);
            points = detectorResult.getPoints();
            decoderResult = new com.google.zxing.aztec.decoder.Decoder().decode(detectorResult);
        } catch (FormatException e) {
            formatException = e;
            decoderResult = null;
            points = null;
        } catch (NotFoundException e2) {
            notFoundException = e2;
            decoderResult = null;
            points = null;
        }
        if (decoderResult == null) {
            try {
                com.google.zxing.aztec.AztecDetectorResult detectorResult2 = detector.detect(true);
                points = detectorResult2.getPoints();
                decoderResult = new com.google.zxing.aztec.decoder.Decoder().decode(detectorResult2);
            } catch (FormatException | NotFoundException e3) {
                // When both passes fail, the exception from the first pass wins, so a caller sees
                // why the normal orientation failed; e3 is thrown only if no first exception was
                // kept.
                if (formatException != null) {
                    throw formatException;
                } else if (notFoundException != null) {
                    throw notFoundException;
                } else {
                    throw e3;
                }
            }
        }
        if (hints != null) {
            // Each detected corner point is passed to the callback before the Result is built.
            ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            if (rpcb != null) {
                for (com.google.zxing.ResultPoint point : points) {
                    rpcb.foundPossibleResultPoint(point);
                }
            }
        }
        // The Result is stamped with the current wall-clock time in milliseconds.
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), decoderResult.getNumBits(), points, com.google.zxing.BarcodeFormat.AZTEC, System.currentTimeMillis());
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }
}
