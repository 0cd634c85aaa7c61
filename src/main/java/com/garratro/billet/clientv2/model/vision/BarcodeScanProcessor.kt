/*
 * Runs ML Kit barcode scanning on camera frames and decides when to hand a matching value to the
 * listener. Each frame's barcodes are wrapped in BarcodeGraphic, whose isValid decides whether a
 * barcode matches. With timeoutMillis of zero the first match ends scanning. Otherwise matches are
 * tallied per value from the first match until the timeout passes, and the most frequent value
 * wins. finishWithResult stops the detector and replaces the overlay with a dark fill before it
 * notifies the listener. Detection failures are only logged.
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

class BarcodeScanProcessor(
    private val listener: BarcodeListener,
    private val label: String?,
    private val labels: Array<String>?,
    private val badCodeLabel: String,
    private val timeoutMillis: Long,
) : BarcodeProcessor<List<Barcode>>() {

    /**
     * The scanner is limited to the single format given here as a raw constant, so barcodes in
     * other formats are never returned.
     */
    private val detector: BarcodeScanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                256,
            )
            .build(),
    )
    private val overlayColor: Int = Color.argb(0xC0, 0, 0, 0)

    /**
     * Zero means no match yet; it is set on the first match and never reset, so the window is
     * measured from the first valid read.
     */
    private var firstDetectionTime: Long = 0
    /**
     * Counts per raw value; if A is seen 3 times and B once, A is reported. On a tie, maxByOrNull
     * takes whichever entry the HashMap iterates first.
     */
    private val detectionCounts: HashMap<String, Int> = hashMapOf()

    /**
     * Cleared once a result is chosen, after which non-matching barcodes are no longer drawn.
     */
    private var keepScanning = true

    /**
     * stop runs before the listener is called.
     */
    private fun finishWithResult(value: String, graphicOverlay: GraphicOverlay) {
        stop()
        graphicOverlay.clear()
        graphicOverlay.add(FilledRectOverlay(graphicOverlay, overlayColor))
        listener.onBarcodeDetected(value)
    }

    override fun detectInImage(image: InputImage): Task<List<Barcode>> {
        return detector.process(image)
    }

    override fun onSuccess(
        results: List<Barcode>,
        graphicOverlay: GraphicOverlay,
    ) {
        for (barcode in results) {
            val value = barcode.rawValue
            // Barcodes without a raw value are neither drawn nor counted.
            if (value == null) continue
            val barcodeGraphic = BarcodeGraphic(graphicOverlay, barcode, label, labels, badCodeLabel)
            if (barcodeGraphic.isValid()) {
                if (timeoutMillis == 0L) {
                    // Immediate return on match
                    keepScanning = false
                    finishWithResult(value, graphicOverlay)
                    return
                }
                detectionCounts[value] = (detectionCounts[value] ?: 0) + 1
                if (firstDetectionTime == 0L) {
                    firstDetectionTime = Date().time
                    BilletUtils.vibrate(BilletApp.getContext(), 50)
                }
                // The comparison is strict, so with a timeout of 1000 a match at exactly 1000 ms
                // is still only tallied and drawn. The first match after that picks the winner.
                if (Date().time - firstDetectionTime > timeoutMillis && detectionCounts.isNotEmpty()) {
                    keepScanning = false
                    val best = detectionCounts.entries.maxByOrNull { it.value }?.key
                    if (best != null) {
                        finishWithResult(best, graphicOverlay)
                        return
                    }
                } else {
                    graphicOverlay.add(barcodeGraphic)
                }
            } else {
                if (keepScanning) {
                    graphicOverlay.add(barcodeGraphic)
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

    interface BarcodeListener {
        fun onBarcodeDetected(value: String)
    }

}
