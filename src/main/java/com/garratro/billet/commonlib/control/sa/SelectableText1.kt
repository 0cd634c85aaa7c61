/*
 * Draws one single-line text item inside a frame that highlights itself when tapped. Touches on
 * the inner TextView shrink the frame while it is pressed. Its clicks pass through handleClick,
 * which debounces them, marks the item selected and calls the stored click listener. The enabled
 * and selected flags are the shared state: refreshAppearance derives the text colour and the
 * rounded background from them, and each change to either flag calls it.
 */
package com.garratro.billet.commonlib.control.sa

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.dpToPxInt
import java.util.Date
import com.garratro.billet.commonlib.R

class SelectableText1 : FrameLayout {

    private var enabled: Boolean = true
    private var selected = false
    private var clickListener : OnClickListener? = null

    /**
     * Fallback corner radius in pixels, used when half the height comes out under 20.
     */
    private var cornerRadius = BilletUtils.dpToPxInt(context, 40)

    private var normalTextColor = BilletUtils.getColorValue(context, R.color.selectableText)

    private var disabledTextColor = BilletUtils.getColorValue(context, R.color.disabledText)

    private var inactiveBackgroundColor = BilletUtils.getColorValue(context, R.color.disabledBackground)

    /**
     * In layout preview a fixed colour is used; at run time the settings text colour fills
     * selected, enabled items.
     */
    private var activeBackgroundColor = if (isInEditMode)
        Color.parseColor("#000080") else AppSettings.getInstance().textColor

    lateinit var textView: TextView
    private var text: String? = null

    private var pressed = false
    private var lastClickTime: Long = 0

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    // Ignores clicks that follow the previous one within a second
    private fun handleClick() {
        if (!enabled) return
        val currentClickTime = Date().time
        // The first click always passes, since lastClickTime starts at 0. Clicks at 0 ms and 600
        // ms fire once, while one at 1000 ms fires again. Selection is set only when a listener is
        // stored.
        if (lastClickTime + 1000 <= currentClickTime) {
            lastClickTime = currentClickTime
            clickListener?.let {
                isItemSelected = true
                it.onClick(this)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun init(attrs: AttributeSet?) {
        textView = TextView(context)
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.gravity = Gravity.START
        val paddingV = dpToPxInt(12)
        val paddingH = dpToPxInt(16)
        textView.setPadding(paddingH, paddingV, paddingH, paddingV)
        textView.setLines(1)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

        if (isInEditMode) {
            text = SelectableText1::class.simpleName
        }

        // A string resource id in the text attribute wins over a literal string; whenever attrs is
        // not null, the class name set for preview is overwritten.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.SelectableText1)
            val textResId = typedArray.getResourceId(R.styleable.SelectableText1_text, 0)
            text = if (textResId != 0) {
                context.getString(textResId)
            } else
                typedArray.getString(R.styleable.SelectableText1_text)
            typedArray.recycle()
        }
        textView.text = text
        refreshAppearance()

        // The TextView receives both touches and clicks; the frame's own setOnClickListener only
        // stores the listener for handleClick.
        textView.setOnTouchListener(touchListener)
        textView.setOnClickListener {
            handleClick()
        }
        addView(textView)
    }

    // Shrinks the view slightly while it is pressed; never consumes the event
    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = OnTouchListener { view: View?, motionEvent: MotionEvent ->
        if (!enabled) return@OnTouchListener false

        // Once the finger leaves the view during MOVE, the scale is restored and pressed is
        // cleared, so moving back inside does not shrink it again and the later UP does nothing.
        when(motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scaleDown()
                pressed = true
            }

            MotionEvent.ACTION_MOVE -> {
                if (pressed && !isTouchInside(textView, motionEvent)) {
                    pressed = false
                    scaleUp()
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                pressed = false
                scaleUp()
            }

            MotionEvent.ACTION_UP -> {
                if (pressed) {
                    pressed = false
                    scaleUp()
                }
            }
        }
        return@OnTouchListener false
    }

    private fun isTouchInside(view: View, motionEvent: MotionEvent): Boolean {
        // Event coordinates are relative to the view, so they are shifted by left and top into the
        // parent coordinates of the rect; with left 0 and width 200, an x of 250 falls outside.
        val viewRect = Rect(view.left, view.top, view.right, view.bottom)
        return viewRect.contains(
            view.left + motionEvent.x.toInt(), view.top + motionEvent.y.toInt())
    }

    private fun refreshAppearance() {
        textView.setTextColor(
            when {
                // Disabled wins over selected, so a disabled selected item shows the disabled text
                // colour on the inactive background.
                !enabled -> disabledTextColor
                selected -> Color.parseColor("#FAFAFA")
                else -> normalTextColor
            }
        )
        if (selected) {
            // Before layout the height is 0, so radius is 0 and cornerRadius is used instead.
            val radius = BilletUtils.pxToDpScaled(context, height) / 2
            textView.background = DrawableUtils.createStrokedDrawable(context,
                0,
                if (enabled) activeBackgroundColor else inactiveBackgroundColor,
                0,
                if (radius < 20) cornerRadius else radius)
        } else {
            textView.background = null
        }
    }

    private fun scaleUp() {
        this.scaleX = 1.0f
        this.scaleY = 1.0f
    }

    private fun scaleDown() {
        this.scaleX = 0.96f
        this.scaleY = 0.96f
    }

    /**
     * Setting this redraws at once; handleClick sets it to true, but nothing in this class sets it
     * back to false.
     */
    var isItemSelected: Boolean
        get() = selected
        set(selected) {
            this.selected = selected
            refreshAppearance()
        }

    /**
     * Keeps its own flag, which handleClick and touchListener read, and redraws only on an actual
     * change.
     */
    override fun setEnabled(enabled: Boolean) {
        if (this.enabled == enabled) return

        this.enabled = enabled
        refreshAppearance()
    }

    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }
}
