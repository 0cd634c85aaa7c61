/*
 * Draws one detected barcode's bounding box on a GraphicOverlay: green when the barcode's raw
 * value passes the match test, red otherwise, with a red-backed text label above each red box. The
 * match test in isValid runs once and its verdict is cached in matchResult. draw calls isValid
 * before it reads matchResult, so the label branch depends on that order. Stroke width and text
 * size are converted from dp to pixels, and the first nonzero result is cached in the companion
 * object and shared by every instance.
 */
package com.garratro.billet.clientv2.model.vision

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.google.mlkit.vision.barcode.common.Barcode
import com.garratro.billet.clientv2.control.GraphicOverlay
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.utils.BilletUtils
import kotlin.math.max
import kotlin.math.min
import app.ticket.TicketLink

internal class BarcodeGraphic(
    overlay: GraphicOverlay,
    private val barcode: Barcode,
    private val pattern: String?,
    private val keywords: Array<String>?,
    private val badCodeLabel: String,
) : GraphicOverlay.Graphic(overlay) {

    private val badPaint: Paint = Paint()
    private val goodPaint: Paint = Paint()
    private val badFillPaint: Paint = Paint()
    private val textPaint: Paint = Paint()

    /**
     * Null until isValid first runs; after that it holds the verdict, so later draws skip the
     * regex and keyword checks.
     */
    private var matchResult: Boolean? = null

    companion object {
        @Volatile
        private var cachedStrokeWidth = 0
        @Volatile
        private var cachedTextSize = 0

        private fun loadStrokeWidth(): Int {
            // Zero means not yet computed, so a conversion that gave zero or less would be
            // repeated on every call.
            if (cachedStrokeWidth > 0) return cachedStrokeWidth
            val width = BilletUtils.dpToPxInt(BilletApp.getContext(), 5)
            cachedStrokeWidth = width
            return width
        }

        private fun loadTextSize(): Int {
            if (cachedTextSize > 0) return cachedTextSize
            val size = BilletUtils.dpToPxInt(BilletApp.getContext(), 14)
            cachedTextSize = size
            return size
        }
    }

    init {
        badPaint.color = Color.RED
        badPaint.style = Paint.Style.STROKE
        // Both outline paints use the same width, so red and green boxes have equal thickness.
        badPaint.strokeWidth = loadStrokeWidth().toFloat()

        goodPaint.color = Color.GREEN
        goodPaint.style = Paint.Style.STROKE
        goodPaint.strokeWidth = loadStrokeWidth().toFloat()

        badFillPaint.color = Color.RED
        badFillPaint.style = Paint.Style.FILL

        textPaint.color = Color.WHITE
        textPaint.textSize = loadTextSize().toFloat()
    }

    /**
     * Checks run in this order: a null or empty raw value fails; a regex match anywhere in the
     * text passes; any non-blank keyword found as a substring passes; otherwise the value passes
     * only if ticket links are enabled and extractFragmentCode returns non-null. For example,
     * pattern "^T\\d+" with raw value "T123-A" passes at the regex step.
     */
    fun isValid(): Boolean {
        var result = matchResult
        if (result != null) return result
        val barcodeText = barcode.rawValue
        matchResult =
            if (barcodeText == null) {
                false
            } else if ("" == barcodeText) {
                false
            } else if (pattern != null && Regex(pattern).containsMatchIn(barcodeText)) {
                true
            } else if (keywords != null && keywords.any { it.isNotBlank() && barcodeText.contains(it) }) {
                true
            } else {
                BilletApp.ticketLinkEnabled && TicketLink.extractFragmentCode(barcodeText) != null
            }
        result = matchResult
        return result!!
    }

    override fun draw(canvas: Canvas?) {
        val paint = if (isValid()) goodPaint else badPaint
        val rect = RectF(barcode.boundingBox)

        // Adjust the location of the drawn rectangle using an X and Y offset
        val left = translateX(rect.left)
        val right = translateX(rect.right)
        // Keep left <= right after translation
        rect.left = min(left.toDouble(), right.toDouble()).toFloat()
        rect.right = max(left.toDouble(), right.toDouble()).toFloat()
        // Only the horizontal edges are reordered, and top and bottom keep their translated order.
        rect.top = translateY(rect.top)
        rect.bottom = translateY(rect.bottom)
        // Draw the rectangle around the detected barcode
        canvas!!.drawRect(rect, paint)
        // matchResult is non-null here because isValid ran at the start of draw.
        if (!matchResult!!) {
            val strokeWidth = loadStrokeWidth()
            // The label band is the text size plus one stroke above and one below; at 3x density
            // that is 42 + 15 * 2 = 72 px tall.
            val labelHeight = loadTextSize() + strokeWidth * 2
            val length = textPaint.measureText(badCodeLabel)
            // The background starts one stroke left of the box edge, extends the text width plus
            // two strokes to the right, and sits directly on the box's top edge.
            canvas.drawRect(
                rect.left - strokeWidth,
                rect.top - labelHeight,
                rect.left + length + strokeWidth * 2,
                rect.top,
                badFillPaint,
            )
            // The text baseline is placed one stroke above the box top, so the text sits inside
            // the red band.
            canvas.drawText(badCodeLabel, rect.left, rect.top - strokeWidth, textPaint)
        }
    }
}
