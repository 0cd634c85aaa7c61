/*
 * Draws a rounded, bordered background with an elevation shadow and, while a click listener is
 * set, a ripple and a press effect. Two full-size image views are always children: a bitmap and an
 * outline overlay drawn above it. Each setter stores one dp or color field, then calls either
 * updateAppearance, which rebuilds the background, ripple, overlay and outline provider, or
 * applyNormalState, which resets elevation and scale. The touch listener only tracks press state
 * and never consumes events, so the framework still delivers the click.
 */
package com.garratro.billet.commonlib.control

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView

import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.dpToPixels
import com.garratro.billet.commonlib.utils.dpToPx
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.garratro.billet.commonlib.utils.getColor
import com.garratro.billet.commonlib.utils.pxToDpInt
import com.garratro.billet.commonlib.utils.withAlpha
import com.garratro.billet.commonlib.R

/**
 * FrameLayout with shadow, border, ripple and scale effects.
 *
 * This layout allows you to display text or image with a shadow, border and rounded corners.
 **/
@SuppressLint("ClickableViewAccessibility")
class ShadowedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // Colors
    private var borderColor: Int = getColor(context, R.color.defaultBorderColor)
    private var backgroundColor: Int = getColor(context, R.color.defaultBackgroundColor)
    /**
     * Layout preview uses Color.RED instead of the AppSettings accent; both branches pass through
     * withAlpha(8).
     */
    private var rippleColor: Int = (if (isInEditMode) {
        Color.RED
    } else {
        AppSettings.getInstance().accentColor
    }).withAlpha(8)
    /**
     * Null means no stroked overlay is drawn over the bitmap.
     */
    private var bitmapOutlineColor: Int? = null

    // Sizes in dp (density independent pixels)
    // These values will be converted to real pixels
    // when using for view manipulation.
    private var shadowSizeDp: Int = 12
    /**
     * Used for the background, the bitmap overlay and the clip outline alike.
     */
    private var cornerRadiusDp: Int = 8
    private var outlineWidthDp: Int = 1

    private var clickListener: OnClickListener? = null

    /**
     * True from ACTION_DOWN until the finger leaves the bounds, or a cancel or up arrives, so the
     * normal state is restored once per press.
     */
    private var pressed: Boolean = false

    /**
     * -1 is MATCH_PARENT; FIT_XY stretches the bitmap to fill the whole layout.
     */
    private val bitmapView: ImageView = ImageView(context).apply {
        layoutParams = LayoutParams(-1, -1)
        scaleType = ImageView.ScaleType.FIT_XY
    }
    /**
     * Added after bitmapView, so it draws on top of the bitmap.
     */
    private val outlineView: ImageView = ImageView(context).apply {
        layoutParams = LayoutParams(-1, -1)
        scaleType = ImageView.ScaleType.FIT_XY
    }

    /**
     * Applied to both axes while pressed; changing it affects only later presses.
     */
    private var scaleOnClick: Float = 0.99f

    val hasOnClickListener: Boolean
        get() = clickListener != null

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ShadowedFrameLayout,
            0,
            0
        ).apply {
            // Attributes are read as pixels with the current dp value converted as default, then
            // converted back, so the fields stay in whole dp.
            shadowSizeDp = getDimensionPixelSize(
                R.styleable.ShadowedFrameLayout_shadowSize,
                shadowSizeDp.dpToPxInt()
            ).pxToDpInt()
            cornerRadiusDp = getDimensionPixelSize(
                R.styleable.ShadowedFrameLayout_cornerRadius,
                cornerRadiusDp.dpToPxInt()
            ).pxToDpInt()
            // The TypedArray must be recycled after its values are read.
            recycle()
        }
        // Order sets z-order: bitmap below, outline above.
        addView(bitmapView)
        addView(outlineView)

        setOnTouchListener { v, event -> onTouch(v, event) }

        // updateAppearance installs the outline provider before clipToOutline starts clipping
        // children to the rounded rect.
        applyNormalState()
        updateAppearance()
        clipToOutline = true
    }

    /**
     * Event x and y are relative to the view, so adding left and top maps them into parent
     * coordinates to compare with the view's bounds; for left 100, width 50 and x 60, the point
     * 160 falls outside.
     */
    private fun isInsideView(view: View, motionEvent: MotionEvent): Boolean {
        val rect =
            Rect(view.left, view.top, view.right, view.bottom)
        return rect.contains(
            view.left + motionEvent.x.toInt(),
            view.top + motionEvent.y.toInt()
        )
    }

    private fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Without a listener there is no press effect at all.
        if (clickListener == null) return false
        when {
            motionEvent.actionMasked == MotionEvent.ACTION_DOWN -> {
                applyPressedState()
                pressed = true
            }
            // Leaving the bounds ends the press; moving back inside does not restore it.
            motionEvent.actionMasked == MotionEvent.ACTION_MOVE -> {
                if (pressed) {
                    if (!isInsideView(view, motionEvent)) {
                        pressed = false
                        applyNormalState()
                    }
                }
            }
            motionEvent.actionMasked == MotionEvent.ACTION_CANCEL -> {
                pressed = false
                applyNormalState()
            }
            motionEvent.actionMasked == MotionEvent.ACTION_UP -> {
                if (pressed) {
                    pressed = false
                    applyNormalState()
                }
            }
        }
        // Returning false leaves the event to the view's own click handling.
        return false
    }

    private fun updateAppearance() {
        DrawableUtils.createStrokedDrawable(
            context,
            borderColor,
            backgroundColor,
            outlineWidthDp,
            cornerRadiusDp
        ).let { strokedDrawable ->
            background = strokedDrawable
            // The stroked drawable is the ripple mask, keeping the ripple inside the rounded
            // shape; a zero color or no listener removes it.
            foreground = if (rippleColor != 0 && clickListener != null)
                RippleDrawable(
                    ColorStateList.valueOf(rippleColor),
                    null,
                    strokedDrawable
                ) else null
        }
        // The overlay is shown only when a color is set and the bitmap view already has a
        // drawable; the else-null makes let yield null so the elvis clears it.
        bitmapOutlineColor?.let { outlineColor ->
            if (bitmapView.drawable != null) {
                // Fixed 2dp transparent stroke with the same corner radius.
                outlineView.setImageDrawable(
                    DrawableUtils.createStrokedDrawable(
                        context = context,
                        strokeColor = outlineColor,
                        backgroundColor = Color.TRANSPARENT,
                        strokeWidthDp = 2,
                        cornerRadiusDp = cornerRadiusDp
                    )
                )
            } else null
        } ?: outlineView.setImageDrawable(null)
        // Read at query time, so it follows the current size; drives both shadow shape and
        // clipping.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                    0, 0, view.width, view.height,
                    cornerRadiusDp.dpToPx()
                )
            }
        }
    }

    /**
     * Integer division: 12dp becomes 3dp, anything under 4dp becomes 0.
     */
    private fun applyPressedState() {
        // Decrease shadow size and scale on press (touch)
        elevation = context.dpToPixels(shadowSizeDp / 4).toFloat()
        scaleX = scaleOnClick
        scaleY = scaleOnClick
    }

    private fun applyNormalState() {
        elevation = context.dpToPixels(shadowSizeDp).toFloat()
        scaleX = 1f
        scaleY = 1f
    }

    /**
     * Refreshes appearance so the ripple appears or disappears with the listener.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        this.clickListener = listener
        updateAppearance()
    }

    /**
     * Re-adds the two image views so they survive clearing.
     */
    override fun removeAllViews() {
        super.removeAllViews()
        addView(bitmapView)
        addView(outlineView)
    }

    /**
     * Replaces the background with a new stroked drawable rather than a plain color.
     */
    override fun setBackgroundColor(color: Int) {
        backgroundColor = color
        updateAppearance()
    }

    fun setBorderColor(color: Int) {
        borderColor = color
        updateAppearance()
    }

    /**
     * Negative widths are ignored.
     */
    fun setOutlineWidthDp(widthDp: Int) {
        if (widthDp >= 0) {
            outlineWidthDp = widthDp
            updateAppearance()
        }
    }

    /**
     * Also resets scale, even in the middle of a press.
     */
    fun setShadowSizeDp(sizeDp: Int) {
        shadowSizeDp = sizeDp
        applyNormalState()
    }

    fun setCornerRadiusDp(radiusDp: Int) {
        cornerRadiusDp = radiusDp
        updateAppearance()
    }

    fun setRippleColor(color: Int) {
        rippleColor = color
        updateAppearance()
    }

    fun setScaleOnClick(scale: Float) {
        scaleOnClick = scale
    }

    /**
     * Does not refresh the outline overlay; call setBitmapOutlineColor afterwards for it to see
     * the new drawable.
     */
    fun setBitmap(bitmap: Bitmap?) = bitmapView.setImageBitmap(bitmap)

    fun setBitmapOutlineColor(color: Int?) {
        bitmapOutlineColor = color
        updateAppearance()
    }
}
