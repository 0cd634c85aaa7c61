/*
 * Draws a ticket-shaped frame behind two side-by-side text views, one for the name and one for the
 * dates. The constructor builds the paints and adds both views with weights 3 and 2. onDraw paints
 * the background, solid top and bottom edges, thin sides broken by half-circle notches at mid
 * height, and a dashed line at three fifths of the width, where the two views meet. setTexts sets
 * both texts at once.
 */
package com.garratro.billet.clientv2.tags

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.garratro.billet.clientv2.R
import com.garratro.billet.commonlib.control.TextViewPrimaryDark
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils

@SuppressLint("SetTextI18n")
class TicketContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(
    context, attrs, defStyle
) {
    private val horizontalPadding: Int
    private val verticalPadding: Int
    private val strokeWidth: Int
    private val hairlineWidth: Int
    private val borderPaint: Paint
    /**
     * SRC mode writes this paint's colour over the pixels below instead of blending with them, so
     * the notch interior takes R.color.transparentColor rather than keeping the background.
     */
    private val cutoutPaint: Paint
    private val backgroundPaint: Paint
    private val borderRect: RectF
    private val dashEffect: DashPathEffect
    private val nameView: TextView
    private val datesView: TextView


    init {
        horizontalPadding =
            BilletUtils.dpToPxInt(context, 16)
        verticalPadding =
            BilletUtils.dpToPxInt(context, 8)
        strokeWidth =
            BilletUtils.dpToPxInt(context, 2)
        hairlineWidth =
            BilletUtils.dpToPxInt(context, 1)
        borderPaint = Paint()
        borderPaint.setColor(AppSettings.getInstance().textColor)
        borderPaint.setStyle(Paint.Style.STROKE)
        borderPaint.setStrokeWidth(strokeWidth.toFloat())
        cutoutPaint = Paint()
        cutoutPaint.setColor(
            BilletUtils.getColorValue(
                context,
                R.color.transparentColor
            )
        )
        cutoutPaint.setStyle(Paint.Style.FILL_AND_STROKE)
        cutoutPaint.setStrokeWidth(strokeWidth.toFloat())
        cutoutPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC))
        backgroundPaint = Paint()
        backgroundPaint.setColor(
            BilletUtils.getColorValue(context, R.color.backgroundColor)
        )
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE)
        backgroundPaint.setStrokeWidth(strokeWidth.toFloat())
        borderRect = RectF()
        // The dash and the gap both equal strokeWidth, and a phase of one strokeWidth starts the
        // pattern at a gap. With a 4 px stroke, the line alternates 4 px off and 4 px on.
        val intervals = FloatArray(2)
        for (i in intervals.indices) {
            intervals[i] = strokeWidth.toFloat()
        }
        dashEffect = DashPathEffect(intervals, strokeWidth.toFloat())

        //Container
        setOrientation(HORIZONTAL)
        setGravity(Gravity.CENTER_VERTICAL)
        // LinearLayout skips onDraw by default, so without this the frame would never be painted.
        setWillNotDraw(false)

        //Name field
        nameView = TextViewPrimaryDark(context)
        // The outer edge gets horizontalPadding and the edge beside the separator gets only
        // verticalPadding. datesView mirrors this.
        nameView.setPadding(horizontalPadding, verticalPadding, verticalPadding, verticalPadding)
        nameView.setId(R.id.card_name)
        // A width of 0 lets LinearLayout split the whole width 3:2 by weight, the same ratio
        // onDraw uses to place the separator.
        val nameParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
        nameParams.weight = WEIGHT_PRIMARY
        nameView.setLayoutParams(nameParams)
        nameView.setGravity(Gravity.CENTER_HORIZONTAL)
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        nameView.setTextColor(
            ResourcesCompat.getColor(
                context.resources,
                R.color.ticketTextColor,
                null
            )
        )
        addView(nameView)

        //Dates
        datesView = TextViewPrimaryDark(context)
        datesView.setPadding(verticalPadding, verticalPadding, horizontalPadding, verticalPadding)
        datesView.setId(R.id.card_dates)
        val datesParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
        datesParams.weight = WEIGHT_SECONDARY
        datesView.setLayoutParams(datesParams)
        datesView.setGravity(Gravity.CENTER_HORIZONTAL)
        datesView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        datesView.setTextColor(
            ResourcesCompat.getColor(context.resources, R.color.ticketTextColor, null)
        )
        addView(datesView)
        if (isInEditMode) {
            nameView.text = "Attached fare name"
            datesView.text = "12.12.12 - 31.31.31"
        }
    }


    //Methods
    fun setTexts(name: String, dates: String) {
        nameView.text = name
        datesView.text = dates
    }

    @SuppressLint("CanvasSize")
    override fun onDraw(canvas: Canvas) {
        // Below 50 by 20 px nothing is drawn, not even the background.
        if (width < 50 || height < 20) {
            return
        }
        canvas.drawPaint(backgroundPaint)

        //Draw a border
        borderRect[0f, 0f, canvas.width - 1f] = canvas.height - 1f
        // The end of onDraw leaves the dash effect set, so it is cleared here and the width is
        // restored before the solid edges are drawn.
        borderPaint.setPathEffect(null)
        borderPaint.setStrokeWidth(strokeWidth.toFloat())
        canvas.drawLine(
            borderRect.left, borderRect.top,
            borderRect.right, borderRect.top, borderPaint
        )
        canvas.drawLine(
            borderRect.right, borderRect.bottom,
            borderRect.left, borderRect.bottom, borderPaint
        )
        borderPaint.setStrokeWidth(hairlineWidth.toFloat())
        // Notches need a height of at least three verticalPaddings. Example with verticalPadding
        // 16 px and horizontalPadding 32 px on a 300 by 100 canvas: bottom is 99, which is over
        // 48. centerY 49.5 gives middleY 33.5, so the sides run from 0 to 33.5 and from 65.5 to
        // 99, leaving a 32 px gap.
        if (borderRect.bottom >= verticalPadding * 3) {
            val middleY = borderRect.centerY() - verticalPadding
            canvas.drawLine(
                borderRect.left + 1, borderRect.top, borderRect.left + 1, middleY,
                borderPaint
            )
            canvas.drawLine(borderRect.right, borderRect.top, borderRect.right, middleY, borderPaint)
            canvas.drawLine(
                borderRect.left + 1, borderRect.bottom, borderRect.left + 1,
                borderRect.bottom - middleY, borderPaint
            )
            canvas.drawLine(
                borderRect.right, borderRect.bottom,
                borderRect.right, borderRect.bottom - middleY, borderPaint
            )

            //Draw half circles
            borderRect[-verticalPadding.toFloat(), middleY, verticalPadding.toFloat()] =
                middleY + horizontalPadding
            // The cutout is filled first, then outlined on top with the hairline border paint.
            canvas.drawArc(borderRect, 270f, 180f, false, cutoutPaint)
            canvas.drawArc(borderRect, 270f, 180f, false, borderPaint)
            // This box is centred on the right edge. A sweep of -180 runs counter-clockwise
            // through the left half, so this notch also bulges inward.
            borderRect[canvas.width - verticalPadding.toFloat(), middleY, canvas.width + verticalPadding.toFloat()] =
                middleY + horizontalPadding
            canvas.drawArc(borderRect, 270f, -180f, false, cutoutPaint)
            canvas.drawArc(borderRect, 270f, -180f, false, borderPaint)
        } else {
            // When the view is too short for notches, the sides are plain full-height lines.
            canvas.drawLine(
                borderRect.right, borderRect.top, borderRect.right, borderRect.bottom,
                borderPaint
            )
            canvas.drawLine(
                borderRect.left, borderRect.bottom, borderRect.left, borderRect.top,
                borderPaint
            )
        }

        //Separator
        borderPaint.setPathEffect(dashEffect)
        // The x position is width times 3 / 5, which is 180 px on a 300 px canvas, the boundary
        // between the two weighted views.
        canvas.drawLine(
            canvas.width * WEIGHT_PRIMARY / (WEIGHT_PRIMARY + WEIGHT_SECONDARY), 0f,
            canvas.width * WEIGHT_PRIMARY / (WEIGHT_PRIMARY + WEIGHT_SECONDARY), canvas.height.toFloat(),
            borderPaint
        )
        super.onDraw(canvas)
    }

    private companion object {
        private const val WEIGHT_PRIMARY = 3f
        private const val WEIGHT_SECONDARY = 2f
    }
}
