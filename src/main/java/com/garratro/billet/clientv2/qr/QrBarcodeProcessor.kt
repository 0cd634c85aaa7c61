/*
 * Runs ML Kit scanning limited to QR codes on each camera image and sorts the results using the
 * regular expressions passed in. A code whose whole raw value matches one of them is reported once
 * to the listener, and the scanner is then stopped. Any other code is outlined on the overlay with
 * the bad code label. The overlay is redrawn from scratch for each frame.
 */
package com.garratro.billet.clientv2.qr

import com.garratro.billet.clientv2.control.GraphicOverlay
import com.garratro.billet.clientv2.model.vision.BarcodeProcessor
import com.garratro.billet.commonlib.utils.BilletUtils
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.regex.Pattern

class QrBarcodeProcessor(private val mListener: QrResultListener, exclude: List<String>?, private val badCodeLabel: String)
    : BarcodeProcessor<List<Barcode>>() {

    /**
     * Built once per processor and closed in stop(), so the processor cannot scan again after a
     * code is reported.
     */
    private val scanner: BarcodeScanner =
        BarcodeScanning.getClient(BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build())


    interface QrResultListener {
        fun onBarcodeDetected(barcode: String)
    }

    private var excludes = mutableListOf<Pattern>()


    private fun isExcludedCode(code: Barcode):Boolean{
        // A code with no raw value counts as a non-match, so it is outlined as bad rather than
        // reported.
        if(code.rawValue == null)
            return false
        excludes.forEach {
            // matches() needs the entire raw value to fit the pattern, not just a substring.
            if(it.matcher(code.rawValue!!).matches()) {
                return true
            }
        }
        return false
    }


    override fun detectInImage(image: InputImage): Task<List<Barcode>> {
        return scanner.process(image)
    }

    // Codes that match no pattern are drawn with the bad code label; the first matching one is reported.
    override fun onSuccess(results: List<Barcode>, graphicOverlay: GraphicOverlay) {
        val pendingGraphics = mutableListOf<BoundingBoxGraphic>()
        for (bc in results) {
            if (!isExcludedCode(bc)) {
                pendingGraphics.add(BoundingBoxGraphic(graphicOverlay, bc, badCodeLabel))
                continue
            }
            // Stopping before notifying keeps later frames from reporting the same code again.
            stop()
            graphicOverlay.clear()
            mListener.onBarcodeDetected(bc.rawValue!!)
            return
        }
        // Clearing before adding drops boxes from the previous frame, and an empty result leaves
        // the overlay blank.
        graphicOverlay.clear()
        pendingGraphics.forEach {
            graphicOverlay.add(it)
        }
    }

    override fun onFailure(e: Exception) {
        BilletUtils.logTrace("BARCODE DETECTION FAILED $e")
    }

    override fun stop() {
        super.stop()
        scanner.close()
    }

    init{
        // A null list leaves no patterns, so every code is drawn as bad and none is reported; an
        // invalid pattern makes Pattern.compile throw here.
        if(exclude != null) {
            exclude.forEach {
                excludes.add(Pattern.compile(it))
            }
        }
    }
}
