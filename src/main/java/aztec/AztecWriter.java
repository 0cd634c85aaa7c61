/*
 * Encodes a string as an Aztec symbol and scales it into a bit matrix of at least the requested
 * size. Hints may override the charset (default ISO-8859-1), the error-correction percentage
 * (default 33) and the layer count (default 0). The encoded module grid is then enlarged by a
 * whole-number factor and centred.
 */
package aztec;

import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class AztecWriter implements Writer {
    @Override
    public com.google.zxing.common.BitMatrix encode(String contents, com.google.zxing.BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
        Charset charset = StandardCharsets.ISO_8859_1;
        int eccPercent = 33;
        int layers = 0;
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                // Hint values are read through toString and parsed, so an Integer or a numeric
                // String both work; anything else throws NumberFormatException.
                eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
                layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
            }
        }
        return encodeWithCharset(contents, format, width, height, charset, eccPercent, layers);
    }

    @Override
    public com.google.zxing.common.BitMatrix encode(String contents, com.google.zxing.BarcodeFormat format, int width, int height) {
        return encode(contents, format, width, height, (Map<EncodeHintType, ?>) null);
    }

    private static com.google.zxing.common.BitMatrix encodeWithCharset(String contents, com.google.zxing.BarcodeFormat format, int width, int height, Charset charset, int eccPercent, int layers) {
        // Any format other than AZTEC is rejected with IllegalArgumentException.
        if (format == com.google.zxing.BarcodeFormat.AZTEC) {
            return renderMatrix(com.google.zxing.aztec.encoder.Encoder.encode(contents.getBytes(charset), eccPercent, layers), width, height);
        }
        throw new IllegalArgumentException("Can only encode AZTEC, but got " + String.valueOf(format));
    }

    private static com.google.zxing.common.BitMatrix renderMatrix(com.google.zxing.aztec.encoder.AztecCode qrCode, int width, int height) {
        com.google.zxing.common.BitMatrix input = qrCode.getMatrix();
        if (input == null) {
            throw new IllegalStateException();
        }
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        // The output is never smaller than the symbol; if the requested size is smaller, the
        // symbol is drawn at one pixel per module with no margin.
        int outputWidth = Math.max(width, inputWidth);
        int outputHeight = Math.max(height, inputHeight);
        // Example: a 23-module symbol drawn into 100x100 gives multiple min(4,4)=4, and
        // (100-92)/2=4 pixels of margin on the left and top.
        int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        int rightPadding = (outputHeight - (inputHeight * multiple)) / 2;
        int inputY = rightPadding;
        int outputY = 0;
        com.google.zxing.common.BitMatrix output = new com.google.zxing.common.BitMatrix(outputWidth, outputHeight);
        // outputX and outputY walk the symbol's modules, while inputX and inputY track the
        // matching pixel in output; each dark module fills a multiple-by-multiple square.
        while (outputY < inputHeight) {
            int outputX = 0;
            int inputX = leftPadding;
            while (outputX < inputWidth) {
                if (input.get(outputX, outputY)) {
                    output.setRegion(inputX, inputY, multiple, multiple);
                }
                outputX++;
                inputX += multiple;
            }
            outputY++;
            inputY += multiple;
        }
        return output;
    }
}
