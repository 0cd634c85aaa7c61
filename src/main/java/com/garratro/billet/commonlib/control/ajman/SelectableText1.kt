/*
 * A single-line bold text chip that can be drawn as selected, with a filled rounded background. It
 * builds its TextView in code and reads an optional text attribute. Touches shrink the view
 * slightly while pressed, and clicks pass through a one-second debounce that marks the item
 * selected before calling the stored listener. The enabled flag and the selected flag together
 * decide the look through updateAppearance, which every state change runs again.
 */
package com.garratro.billet.commonlib.control.ajman

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.setBold

import java.util.Date
import com.garratro.billet.commonlib.R

class SelectableText1 : FrameLayout {

    private lateinit var textView: TextView
    private var text: String? = null
    /**
     * Time of the last accepted click, in milliseconds.
     */
    private var lastClickTime: Long = 0

    /**
     * True from ACTION_DOWN until the touch leaves the text, is cancelled or lifts.
     */
    private var pressed: Boolean = false

    private var clickListener: OnClickListener? = null
    private var selected: Boolean = false

    /**
     * Colors are read once at construction, from the view's context.
     */
    private var selectedTextColor = BilletUtils.getColorValue(context, R.color.selectedText)
    private var selectedBackground = BilletUtils.getColorValue(context, R.color.selectedBackground)
    private var unselectedTextColor = BilletUtils.getColorValue(context, R.color.unselectedText)
    private var unselectedBackground = BilletUtils.getColorValue(context, R.color.unselectedBackground)
    private var enabled: Boolean = true
    /**
     * Fixed corner radius of 56dp, in pixels, used when the view is too short for a radius based
     * on its height.
     */
    private var cornerRadius: Int = BilletUtils.dpToPxInt(context, 56)

    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = OnTouchListener{ view, event ->
        onTouch(view, event)
    }

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(attrs)
    }

    // Ignores clicks that come within a second of the previous one
    private fun handleClick() {
        if (!enabled) return
        val now = Date().time
        // With a click at 5000 ms, a click at 5800 is dropped (5000 + 1000 > 5800), while one at
        // 6000 is accepted.
        if (lastClickTime + 1000 <= now) {
            lastClickTime = now
            // Without a listener the click still updates lastClickTime, but the item is not
            // selected.
            clickListener?.let {
                setItemSelected(true)
                it.onClick(this)
            }
        }
    }

    private fun isTouchInside(view: View, event: MotionEvent): Boolean {
        val actualPosition = Rect(view.left, view.top, view.right, view.bottom)
        // Event coordinates are relative to the view, so they are shifted by left and top to match
        // the rectangle in parent coordinates; in effect this tests 0 <= x < width and 0 <= y <
        // height.
        return actualPosition.contains(view.left + event.x.toInt(), view.top + event.y.toInt())
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(attrs: AttributeSet?) {
        textView = TextView(context)
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.gravity = Gravity.START
        val padding = textView.context.resources.getDimension(R.dimen.itemPaddingVertical)
        val paddingH = textView.context.resources.getDimension(R.dimen.itemPaddingHorizontal)
        textView.setPadding(paddingH.toInt(), padding.toInt(), paddingH.toInt(), padding.toInt())
        textView.setLines(1)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.context.resources.getDimension(R.dimen.itemTextSize))
        textView.setBold(true)
        if (isInEditMode) {
            // The layout editor shows the class name, unless attributes are present and replace it
            // below.
            text = SelectableText1::class.simpleName
        }
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.SelectableText1)
            val resourceId = attributes.getResourceId(R.styleable.SelectableText1_text, 0)
            // A string resource takes priority over a literal value; if the attribute is missing,
            // text becomes null.
            text = if (resourceId != 0) context.getString(resourceId) else attributes.getString(R.styleable.SelectableText1_text)
            attributes.recycle()
        }
        textView.text = text
        // At this point height is still 0, so a selected chip would get the fixed cornerRadius.
        updateAppearance()
        // Both listeners sit on the inner TextView; the touch listener returns false, so the click
        // is still delivered.
        textView.setOnTouchListener(touchListener)
        textView.setOnClickListener(::onTextClicked)
        addView(textView)
    }

    private fun onTextClicked(view: View?) {
        handleClick()
    }

    private fun onTouch(view: View, event: MotionEvent): Boolean {
        // When disabled, no scale feedback is given, and false still lets the TextView handle the
        // event.
        if (!enabled) return false
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            scaleDown()
            pressed = true
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            if (pressed && !isTouchInside(textView, event)) {
                pressed = false
                scaleUp()
            }
        } else if (event.actionMasked == MotionEvent.ACTION_CANCEL) {
            pressed = false
            scaleUp()
        } else if (event.actionMasked == MotionEvent.ACTION_UP && pressed) {
            pressed = false
            scaleUp()
        }
        return false
    }

    private fun updateAppearance() {
        // Text color follows the enabled state only, not the selection.
        textView.setTextColor(if (enabled) selectedTextColor else unselectedTextColor)
        if (selected) {
            // Half the height in scaled units, for example 48 gives 24 as the radius, while 30
            // gives 15, which is below 20, so cornerRadius is used.
            val halfHeight = BilletUtils.pxToDpScaled(context, height) / 2
            textView.background = DrawableUtils.createStrokedDrawable(
                context,
                0,
                if (enabled) selectedBackground else unselectedBackground,
                0,
                if (halfHeight < 20) cornerRadius else halfHeight
            )
        } else {
            textView.background = null
        }
    }

    override fun setEnabled(newValue: Boolean) {
        // Repaints only on change; while disabled, touches and clicks are ignored.
        if (enabled != newValue) {
            enabled = newValue
            updateAppearance()
        }
    }

    /**
     * Always repaints; a click only ever selects, so deselecting is left to the caller.
     */
    fun setItemSelected(isSelected: Boolean) {
        selected = isSelected
        updateAppearance()
    }

    override fun setOnClickListener(clickListener: OnClickListener?) {
        // Stores the listener instead of registering it on the frame, so clicks reach it only
        // through handleClick's debounce.
        this.clickListener = clickListener
    }

    private fun scaleDown() {
        scaleX = 0.96f
        scaleY = 0.96f
    }

    private fun scaleUp() {
        scaleX = 1.0f
        scaleY = 1.0f
    }

    fun isItemSelected(): Boolean { return selected }
}
