/*
 * Implements a rounded, bordered frame that rebuilds its own background drawable whenever a
 * border, corner or color setting changes. A ripple and a press-shrink are added only once a click
 * listener is set. Sizes are stored in dp: init converts them from pixel XML attributes, and the
 * outline converts them back to pixels when drawn. A touch listener scales the view while pressed
 * but returns false, so normal click handling still runs, and clipToOutline clips children to the
 * rounded corners.
 */
package com.garratro.billet.commonlib.control

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.dpToPx
import com.garratro.billet.commonlib.utils.pxToDp
import com.garratro.billet.commonlib.utils.withAlpha
import com.garratro.billet.commonlib.R

@SuppressLint("ClickableViewAccessibility")
class ButtonFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var cornerRadiusDp: Float = 8f
    private var borderWidthDp: Float = 1f

    private var borderColor = 0x00000000

    private var backgroundColorPrimary = 0x00000000

    /**
     * In the layout editor a fixed red is used instead of the accent color from AppSettings;
     * either is then passed through withAlpha(8).
     */
    private var rippleColor =
        (if (isInEditMode) Color.RED else AppSettings.getInstance().accentColor).withAlpha(8)

    private var onClickListener: OnClickListener? = null
    private var scaleOnClick: Float = 0.96f
    private var pressed: Boolean = false

    init {
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.ButtonFrameLayout, 0, 0)

        // The dp default is converted to pixels as the fallback and the result converted back, so
        // an absent attribute keeps exactly 8 dp.
        cornerRadiusDp = a.getDimension(
            R.styleable.ButtonFrameLayout_cornerRadius, cornerRadiusDp.dpToPx()
        ).pxToDp()

        borderColor = a.getColor(
            R.styleable.ButtonFrameLayout_borderColor, borderColor
        )

        borderWidthDp = a.getDimension(
            R.styleable.ButtonFrameLayout_borderWidth, borderWidthDp.dpToPx()
        ).pxToDp()

        backgroundColorPrimary = a.getColor(
            R.styleable.ButtonFrameLayout_backgroundColor, backgroundColorPrimary
        )

        rippleColor = a.getColor(
            R.styleable.ButtonFrameLayout_rippleColor, rippleColor
        )

        a.recycle()

        setOnTouchListener { v, event -> handleTouch(v, event) }
        resetScale()
        updateBackground()
        clipToOutline = true
    }

    // Shrinks the view while it is pressed; the event itself is never consumed
    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        // Without a listener there is no shrink at all.
        if (this.onClickListener == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pressScale()
                pressed = true
            }

            MotionEvent.ACTION_MOVE -> {
                if (pressed) {
                    // Sliding off the view cancels the shrink; moving back inside does not restore
                    // it until a new ACTION_DOWN.
                    val isInside = isInside(view, event)
                    if (!isInside) {
                        pressed = false
                        resetScale()
                    }
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                resetScale()
                pressed = false
            }

            MotionEvent.ACTION_UP -> {
                if (pressed) {
                    resetScale()
                    pressed = false
                }
            }
        }
        return false
    }

    private fun isInside(view: View, event: MotionEvent): Boolean {
        // Event coordinates are relative to this view, so shifting them by left and top and
        // testing the parent-space rectangle amounts to checking 0 <= x < width and 0 <= y <
        // height; with width 100, x = 100 is already outside.
        return Rect(
            view.left, view.top, view.right, view.bottom
        ).contains(
            view.left + event.x.toInt(), view.top + event.y.toInt()
        )
    }

    private fun updateBackground() {
        val background =
            with(DrawableUtils) {
                createDpStrokedDrawable(
                    borderColor,
                    backgroundColorPrimary,
                    borderWidthDp,
                    cornerRadiusDp
                )
            }
        setBackground(background)

        // The ripple is shown only when its color is not transparent and a listener exists, and it
        // uses the background as its mask.
        if (rippleColor != Color.TRANSPARENT && this.onClickListener != null) {
            foreground = RippleDrawable(
                ColorStateList.valueOf(rippleColor), null, background
            )
        } else foreground = null

        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Read when the outline is requested, so it follows the current size and corner
                // radius.
                outline.setRoundRect(
                    0, 0, view.width, view.height, cornerRadiusDp.dpToPx()
                )
            }
        }
    }

    private fun pressScale() {
        scaleX = scaleOnClick
        scaleY = scaleOnClick
    }

    private fun resetScale() {
        scaleX = 1f
        scaleY = 1f
    }

    fun setBorderColor(color: Int) {
        borderColor = color
        updateBackground()
    }

    fun setBorderWidthDp(widthDp: Float) {
        // Negative widths are ignored and the previous width stays.
        if (widthDp >= 0) {
            borderWidthDp = widthDp
            updateBackground()
        }
    }

    fun setCornerRadiusDp(radiusDp: Float) {
        cornerRadiusDp = radiusDp
        updateBackground()
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        this.onClickListener = listener
        // Rebuilt here because whether the ripple exists depends on the listener.
        updateBackground()
    }

    fun setScaleOnClick(scale: Float) {
        // Not applied until the next ACTION_DOWN; the default 0.96 draws a 100 px wide view at 96
        // px.
        this.scaleOnClick = scale
    }

    fun setRippleColor(color: Int) {
        rippleColor = color
        updateBackground()
    }

    /**
     * Overridden to store the color and rebuild the stroked drawable, so the border and corners
     * survive instead of being replaced by a plain color.
     */
    override fun setBackgroundColor(color: Int) {
        backgroundColorPrimary = color
        updateBackground()
    }
}
