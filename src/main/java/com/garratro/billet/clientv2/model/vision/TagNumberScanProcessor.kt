/*
 * Scans frames for barcodes in two formats and reports a tag number once reads have been collected
 * for just over a second. Every barcode is drawn as a TextOverlay built from overlayId and the two
 * labels. Only barcodes whose displayText pair is non-null with a true second element count toward
 * the tally. After the window, the detector is stopped and the overlay is covered with a dark
 * green fill, and then the most frequent raw value goes to the listener.
 */
package com.garratro.billet.clientv2.model.vision

import android.graphics.Color
import com.google.mlkit.vision.barcode.common.Barcode
import com.garratro.billet.clientv2.control.GraphicOverlay
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.utils.BilletUtils
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import java.util.Date

class TagNumberScanProcessor(
    private val overlayId: Int,
    private val listener: TagNumberListener,
    private val labelGood: String,
    private val labelBad: String,
) : BarcodeProcessor<List<Barcode>>() {
    private val detector: BarcodeScanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                256,
                1,
            )
            .build(),
    )

    private var firstDetectionTime: Long = 0
    /**
     * Keys are nullable because rawValue may be null.
     */
    private val detectionCounts: HashMap<String?, Int> = hashMapOf()

    override fun detectInImage(image: InputImage): Task<List<Barcode>> {
        return detector.process(image)
    }

    override fun onSuccess(results: List<Barcode>, graphicOverlay: GraphicOverlay) {
        for (barcode in results) {
            // Each barcode is drawn whether or not it counts toward the tally.
            val textOverlay = TextOverlay(graphicOverlay, barcode, overlayId, labelGood, labelBad)
            graphicOverlay.add(textOverlay)
            if (textOverlay.displayText != null && textOverlay.displayText!!.second) {
                detectionCounts[barcode.rawValue] = (detectionCounts[barcode.rawValue] ?: 0) + 1
                if (firstDetectionTime == 0L) {
                    firstDetectionTime = Date().time
                    BilletUtils.vibrate(BilletApp.getContext(), 50)
                }
                // With a fixed 1000 ms window, counted reads at 400 ms and 900 ms after the first
                // one only add to the tally, and the first counted read after 1000 ms picks the
                // winner.
                if (Date().time - firstDetectionTime > 1000L && detectionCounts.isNotEmpty()) {
                    // Find the most detected value and treat it as a correct value
                    val best = detectionCounts.entries.maxByOrNull { it.value }?.key
                    stop()
                    graphicOverlay.clear()
                    graphicOverlay.add(
                        FilledRectOverlay(graphicOverlay, Color.argb(224, 32, 64, 32)),
                    )
                    // If the most frequent key is null, the processor is still stopped but the
                    // listener is not called.
                    best?.let { listener.onTagNumberDetected(it) }
                    return
                }
            }
        }
    }

    override fun stop() {
        super.stop()
        detector.close()
    }

    override fun onFailure(e: Exception) {
        BilletUtils.logTrace("BARCODE DETECTION FAILED $e")
    }

    interface TagNumberListener {
        fun onTagNumberDetected(tagNumber: String)
    }
}
