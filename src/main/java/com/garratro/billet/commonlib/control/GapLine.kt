/*
 * Draws a vertical dashed line. Starting at the top, it fills rectangles lineLengthPx tall,
 * separated by gaps of gapLengthPx, until it passes the view's height. Each dash spans a
 * horizontally centered strip widthPx wide, or the full width when widthPx is 0. The init block
 * applies XML attributes through the property setters, and every setter calls invalidate so that
 * changes redraw.
 */
package com.garratro.billet.commonlib.control

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.garratro.billet.commonlib.R

class GapLine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var lineLengthPx: Int = dpToPxInt(8)
        set(value) {
            // Non-positive lengths are ignored and the previous value is kept.
            if (value > 0) {
                field = value
                invalidate()  // Уведомить Android, что нужно перерисовать View
            }
        }

    var gapLengthPx: Int = dpToPxInt(8)
        set(value) {
            field = value
            invalidate()  // Уведомить Android, что нужно перерисовать View
        }

    var widthPx: Int = 0
        set(value) {
            field = value
            invalidate()  // Уведомить Android, что нужно перерисовать View
        }

    @ColorInt
    var lineColor: Int = if (isInEditMode) Color.GRAY else AppSettings.getInstance().textColor
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.GapLine).apply {
            val lineLength = getDimensionPixelSize(R.styleable.GapLine_lineLength, 0)
            // A missing or zero lineLength leaves the 8dp default. gapLength, by contrast, is
            // taken whenever it is present, so a gap of 0 yields a solid line.
            if (lineLength > 0)
                lineLengthPx = lineLength

            if (hasValue(R.styleable.GapLine_gapLength)) {
                gapLengthPx = getDimensionPixelSize(R.styleable.GapLine_gapLength, 0)
            }
            // An absent lineWidth gives 0, which onDraw treats as full width.
            widthPx = getDimensionPixelSize(R.styleable.GapLine_lineWidth, 0)

            if (hasValue(R.styleable.GapLine_color)) {
                lineColor = getColor(R.styleable.GapLine_color, Color.GREEN)
            }
            recycle()
        }

    }

    override fun onDraw(canvas: Canvas) {
        // Проверяем, что ширина и высота больше 0
        if (width == 0 || height == 0) return

        paint.color = lineColor
        // Определяем начальный и конечный X для всех линий
        val startX = if (widthPx == 0) 0f else ((width - widthPx) / 2f).coerceAtLeast(0f)
        val endX = if (widthPx == 0) width.toFloat() else width - startX

        var currentY = 0

        // Рисуем линии с разрывами по всей высоте View
        while (currentY < height) {
            canvas.drawRect(
                startX,
                currentY.toFloat(),
                endX,
                (currentY + lineLengthPx).toFloat(),
                paint
            )
            // Example: a height of 40 with 8px dashes and 8px gaps draws dashes at y 0, 16 and 32;
            // the last dash may reach past the bottom edge.
            currentY += lineLengthPx + gapLengthPx
        }
    }
}
