/*
 * Builds a padded back-arrow control: an outer frame holds a horizontal container with a ripple
 * background, and the container holds a tinted arrow icon. All three constructors run the same
 * setup steps, so a change to the layout must be made in each of them. Clicks go to the container.
 * The public setters change the icon's size, tint or scale, or the outer padding.
 */
package com.garratro.billet.commonlib.control

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.dpToPixelSize
import com.garratro.billet.commonlib.utils.dpToPixels
import com.garratro.billet.commonlib.utils.getColorValue
import com.garratro.billet.commonlib.R

class BackButton : FrameLayout {
    /**
     * Property initializers run after the superclass constructor and before each constructor body,
     * so these pixel sizes and the view's context are ready when the bodies use them.
     */
    private val paddingPx: Int = dpToPixelSize(context, 8)
    private val iconSizePx: Int = dpToPixelSize(context, 32)

    private val container: LinearLayout
    private val icon: ImageView

    constructor(context: Context) : super(context) {
        setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        val color = getColorValue(context, R.color.backButtonColor)
        // The container wraps its content, so its ripple covers only the icon area and not the
        // outer padding set above.
        container = with(LinearLayout(context)) {
            layoutParams =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.HORIZONTAL
            background = with(DrawableUtils) {
                createRippleDrawable(context)
            }
            // Forced left-to-right so the container's layout is not mirrored under a right-to-left
            // locale.
            layoutDirection = LAYOUT_DIRECTION_LTR
            gravity = Gravity.CENTER_VERTICAL
            this
        }
        addView(container)

        icon = with(ImageView(context)) {
            layoutParams = LinearLayout.LayoutParams(iconSizePx, iconSizePx)
            setImageResource(R.drawable.back_arrow)
            scaleType = ImageView.ScaleType.FIT_CENTER
            // Tints the arrow with the backButtonColor resource; setColor later replaces this
            // filter.
            setColorFilter(color)
            scaleX = 1f
            this
        }
        container.addView(icon)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        val color = getColorValue(context, R.color.backButtonColor)
        container = with(LinearLayout(context)) {
            layoutParams =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.HORIZONTAL
            background = with(DrawableUtils) {
                createRippleDrawable(context)
            }
            layoutDirection = LAYOUT_DIRECTION_LTR
            gravity = Gravity.CENTER_VERTICAL
            this
        }
        addView(container)

        icon = with(ImageView(context)) {
            layoutParams = LinearLayout.LayoutParams(iconSizePx, iconSizePx)
            setImageResource(R.drawable.back_arrow)
            scaleType = ImageView.ScaleType.FIT_CENTER
            setColorFilter(color)
            scaleX = 1f
            this
        }

        container.addView(icon)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        val color = getColorValue(context, R.color.backButtonColor)
        container = with(LinearLayout(context)) {
            layoutParams =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.HORIZONTAL
            background = with(DrawableUtils) {
                createRippleDrawable(context)
            }
            layoutDirection = LAYOUT_DIRECTION_LTR
            gravity = Gravity.CENTER_VERTICAL
            this
        }
        addView(container)

        icon = with(ImageView(context)) {
            layoutParams = LinearLayout.LayoutParams(iconSizePx, iconSizePx)
            setImageResource(R.drawable.back_arrow)
            scaleType = ImageView.ScaleType.FIT_CENTER
            setColorFilter(color)
            scaleX = 1f
            this
        }

        container.addView(icon)
    }

    fun setButtonSizeDp(sizeDp: Float) {
        // toInt drops the fraction, so a conversion giving 52.7 px yields a 52 px square icon; the
        // old layout params are replaced, not edited.
        val size = dpToPixels(context, sizeDp).toInt()
        icon.layoutParams = LinearLayout.LayoutParams(size, size)
        // A layout request is skipped while this view is already in a layout pass; invalidate
        // still schedules a redraw.
        if (!isInLayout) {
            icon.requestLayout()
        }
        icon.invalidate()
    }

    fun setPaddingDp(sizeDp: Float) {
        val sizePx = dpToPixels(context, sizeDp).toInt()
        setPadding(sizePx, sizePx, sizePx, sizePx)
    }

    // Clicks are handled by the inner container that carries the ripple background
    override fun setOnClickListener(listener: OnClickListener?) {
        // The outer frame gets no listener, so taps on its padding around the container do
        // nothing.
        container.setOnClickListener(listener)
    }

    fun setColor(color: Int) {
        icon.setColorFilter(color)
    }

    /**
     * Scales the icon about its center on both axes without changing its layout size; the getter
     * reports only the horizontal scale.
     */
    var buttonScale: Float
        get() = icon.scaleX
        set(value) {
            icon.scaleX = value
            icon.scaleY = value
        }
}
