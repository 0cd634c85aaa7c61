/*
 * A round icon button: a FrameLayout holding one ImageView that fills it. The icon, icon tint and
 * oval background colour come from XML attributes. Touches on the inner ImageView scale the whole
 * button to 90% while pressed. The ImageView's own click passes through a one-second debounce to
 * the listener given to setOnClickListener. The touch listener and the click path share the press
 * flag, the stored listener and the last-click time.
 */
package com.garratro.billet.commonlib.control.ajman

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.garratro.billet.commonlib.utils.getColor
import java.util.Date
import com.garratro.billet.commonlib.R

internal class ButtonRound : FrameLayout {

    private lateinit var imageView: ImageView
    /**
     * These defaults are set before any constructor body runs, and initView replaces them only
     * when the matching attribute is present.
     */
    private var iconColor = getColor(context, R.color.buttonRoundIcon)
    private var backgroundColor = getColor(context, R.color.buttonRoundBackground)
    private var clickListener: View.OnClickListener? = null
    /**
     * Starts at 0, so the first click always passes the debounce; only accepted clicks update it.
     */
    private var lastClickTime: Long = 0
    private var pressed: Boolean = false
    private var enabled = true

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(attrs)
    }

    // Ignores clicks that come less than a second after the previous one
    private fun dispatchDebouncedClick() {
        val currentTime = Date().time
        val diff = 1000
        // Example: an accepted click at 5000 ms blocks one at 5600 (6000 > 5600) but lets one at
        // 6000 through, because the test is strictly greater.
        if (lastClickTime + diff > currentTime) {
            return
        }
        lastClickTime = currentTime
        
        clickListener?.onClick(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(attrs: AttributeSet?) {
        imageView = ImageView(context)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.layoutParams = layoutParams

        val padding = imageView.context.resources.getDimension(R.dimen.buttonRoundPadding)
        val iPadding = padding.toInt()
        imageView.setPadding(iPadding, iPadding, iPadding, iPadding)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        addView(imageView)

        val array = context.obtainStyledAttributes(attrs, R.styleable.ButtonRound, 0, 0)

        val resId = array.getResourceId(R.styleable.ButtonRound_icon, 0)
        if (resId != 0) {
            imageView.setImageResource(resId)
        }
        iconColor = array.getColor(R.styleable.ButtonRound_iconColor, iconColor)
        backgroundColor = array.getColor(R.styleable.ButtonRound_backgroundColor, backgroundColor)
        // Must come after every read from array.
        array.recycle()

        imageView.setColorFilter(iconColor)
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(backgroundColor)
        }
        background = drawable

        // touchListener is a property, so it is initialised before any constructor body and is
        // already set when this runs.
        imageView.setOnTouchListener(touchListener)
        imageView.setOnClickListener { dispatchDebouncedClick() }
    }

    private fun isTouchInside(view: View, event: MotionEvent): Boolean {
        val rect = Rect(view.left, view.top, view.right, view.bottom)

        // event.x and event.y are relative to the view, while left and top place it in its parent,
        // so adding them puts the point in the same frame as rect; e.g. left 0, right 100 and x -5
        // give -5, which is outside.
        val x = view.left + event.x.toInt()
        val y = view.top + event.y.toInt()
        return rect.contains(x, y)
    }

    // Shrinks the button while it is pressed and restores it when the touch ends or leaves it
    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = object : OnTouchListener {

        override fun onTouch(view: View?, event: MotionEvent): Boolean {
            if (!enabled) {
                return false
            }
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                shrink()
                pressed = true
            } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {
                // Once pressed is cleared, moving back inside does not shrink the button again
                // until the next ACTION_DOWN.
                if (pressed && !isTouchInside(imageView, event)) {
                    pressed = false
                    expand()
                }
            } else if (event.actionMasked == MotionEvent.ACTION_CANCEL) {
                pressed = false
                expand()
            } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                if (pressed) {
                    pressed = false
                    expand()
                }
            }
            // Returning false leaves the event to the ImageView, which still produces the click
            // that reaches dispatchDebouncedClick.
            return false
        }
    }

    private fun shrink() {
        // Scales this FrameLayout, so the oval background shrinks together with the icon.
        scaleX = 0.9f
        scaleY = 0.9f

    }

    private fun expand() {
        scaleX = 1f
        scaleY = 1f
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The listener is stored rather than attached to the frame, so only clicks on the inner
        // ImageView reach it, through dispatchDebouncedClick.
        clickListener = l
    }
}
