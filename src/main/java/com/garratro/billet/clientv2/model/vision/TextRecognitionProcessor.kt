/*
 * Runs ML Kit Latin text recognition on frames and returns the first text matching regexCheck once
 * matches have been seen for more than half a second. Each text block that contains a match is
 * outlined with a TextBlockOverlay. The first such match starts the timer and vibrates, and a
 * match after 500 ms clears the overlay, stops recognition and passes only the matched span to the
 * listener.
 */
package com.garratro.billet.clientv2.model.vision

import android.graphics.Color
import org.intellij.lang.annotations.RegExp as RegexString
import com.garratro.billet.clientv2.control.GraphicOverlay
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.utils.BilletUtils
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.util.Date
import java.util.regex.Pattern

class TextRecognitionProcessor(
    private val mListener: TextListener,
    @RegexString regexCheck: String,
) : BarcodeProcessor<Text>() {
    private val textRecognizer: TextRecognizer = TextRecognition.getClient(
        TextRecognizerOptions.Builder()
            .build(),
    )

    /**
     * The pattern is compiled once; find searches anywhere in a block, so the pattern need not
     * cover the whole block.
     */
    private val regexPattern: Pattern = Pattern.compile(regexCheck)

    /**
     * Zero until the first match and never reset.
     */
    private var firstDetectionTime: Long = 0

    override fun detectInImage(image: InputImage): Task<Text> {
        return textRecognizer.process(image)
    }

    override fun onSuccess(results: Text, graphicOverlay: GraphicOverlay) {
        for (block in results.textBlocks) {
            val single = block.text
            val matcher = regexPattern.matcher(single)
            if (matcher.find()) {
                val blockOverlay = TextBlockOverlay(graphicOverlay, block)
                graphicOverlay.add(blockOverlay)
                if (firstDetectionTime == 0L) {
                    firstDetectionTime = Date().time
                    BilletUtils.vibrate(BilletApp.getContext(), 200)
                }
                // If the first match is at 0 ms, a match at 300 ms is only drawn and a match at
                // 520 ms is returned.
                if (Date().time - firstDetectionTime > 500L) {
                    // The block is detached from its overlay before the overlay is cleared and
                    // painted black.
                    blockOverlay.setTextBlock(null)
                    graphicOverlay.clear()
                    graphicOverlay.setBackgroundColor(Color.BLACK)
                    stop()
                    // Only the matched span is returned, not the whole block; for example, block
                    // "ID: AB12" with pattern "[A-Z]{2}\\d{2}" yields "AB12".
                    mListener.onTextFound(single.substring(matcher.start(), matcher.end()))
                    return
                }
            }
        }
    }

    override fun stop() {
        super.stop()
        textRecognizer.close()
    }

    override fun onFailure(e: Exception) {
        BilletUtils.logTrace("----- OCR FAILED $e")
    }

    interface TextListener {
        fun onTextFound(text: String)
    }
}
