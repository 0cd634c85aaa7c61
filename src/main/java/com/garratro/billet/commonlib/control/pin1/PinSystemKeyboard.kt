/*
 * Shows a PIN entry row: square TextView cells display the digits, while a 1-dp-wide EditText with
 * transparent text receives the actual keyboard input. Each edit passes through textWatcher, which
 * trims the text to pinSize, repaints the cells and notifies the listeners. Every appearance
 * setter calls rebuild, which discards all children and recreates the input and the cells, so any
 * digits already typed are dropped without a callback. A click on the layout asks for the soft
 * keyboard, and PinEditText holds that request until its window has focus.
 */
package com.garratro.billet.commonlib.control.pin1

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.R

class PinSystemKeyboard : LinearLayout {

    constructor(context: Context) : super(context) {
        // Property initializers and init run before this body, so the row is first built with the
        // default pinSize and then rebuilt once applyAttributes assigns pinSize.
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

    // --- Свойства ---
    var pinChangeListener: PinChangeListener? = null
    var pinEnterListener: PinEnterListener? = null

    /**
     * Width and height of each cell in dp.
     */
    var sizeDp: Int = 40
        set(value) {
            field = value; rebuild()
        }

    /**
     * Each cell gets half of this as its margin on every side, so neighbours end up about
     * distanceDp apart; for example, 8 dp at density 2 gives 16 px, which is an 8 px margin per
     * side and a 16 px gap.
     */
    var distanceDp: Int = 8
        set(value) {
            field = value; rebuild()
        }

    var pinSize: Int = 4
        set(value) {
            field = value; rebuild()
        }

    var textSizeSp: Int = 20
        set(value) {
            field = value; rebuild()
        }

    var textColor: Int = Color.BLACK
        set(value) {
            field = value; rebuild()
        }

    var backgroundEmpty: Drawable =
        DrawableUtils.createStrokedDrawable(context, Color.TRANSPARENT, Color.GRAY, 0)
        set(drwable) {
            field = drwable; rebuild()
        }

    var backgroundActive: Drawable =
        DrawableUtils.createStrokedDrawable(context, Color.RED, Color.GRAY, 4)
        set(drwable) {
            field = drwable; rebuild()
        }

    var backgroundFilled: Drawable =
        DrawableUtils.createStrokedDrawable(context, Color.BLACK, Color.WHITE, 4)
        set(drwable) {
            field = drwable; rebuild()
        }

    // --- Внутренние поля ---
    private var pinInput: PinEditText? = null
    private val cells = mutableListOf<TextView>()

    // --- TextWatcher ---
    private val textWatcher = object : TextWatcher {
        // Set just before the watcher's own setText call, so the nested afterTextChanged that call
        // triggers returns at once and the listeners fire only for the outer pass.
        private var ignoreChange = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (ignoreChange) {
                ignoreChange = false
                return
            }

            var value = s?.toString() ?: return

            // When a digit is typed into a full PIN, for example "12345" with pinSize 4, the text
            // is cut back to "1234". Both listeners then fire again with that unchanged value.
            if (value.length > pinSize) {
                value = value.substring(0, pinSize)
                ignoreChange = true
                pinInput?.setText(value)
            }

            updateCells(value)
            pinChangeListener?.onPinChanged(value)

            if (value.length == pinSize) {
                pinEnterListener?.onPinEntered(value)
            }
        }
    }

    init {
        gravity = Gravity.CENTER
        rebuild()

        setOnClickListener {
            showKeyboard()
        }
    }

    private fun createPinInput(): PinEditText {
        return PinEditText(context, null).apply {
            // At 1 dp wide the field stays laid out and focusable but is practically invisible. It
            // is added as the first child, ahead of the cells.
            layoutParams = LayoutParams(BilletUtils.dpToPxInt(context, 1), LayoutParams.WRAP_CONTENT)
            inputType = InputType.TYPE_CLASS_NUMBER
            addTextChangedListener(textWatcher)
            focusable = View.FOCUSABLE
            isFocusableInTouchMode = true
            isCursorVisible = false
            background = DrawableUtils.createStrokedDrawable(context, Color.TRANSPARENT, Color.TRANSPARENT)
            setTextColor(Color.TRANSPARENT)
            this@PinSystemKeyboard.addView(this)
        }
    }

    private fun createCell(): TextView {
        return TextView(context).apply {
            layoutParams = LayoutParams(
                BilletUtils.dpToPxInt(context, sizeDp),
                BilletUtils.dpToPxInt(context, sizeDp)
            ).apply {
                val margin = (BilletUtils.dpToPxInt(context, distanceDp)) / 2
                setMargins(margin, margin, margin, margin)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat())
            setTextColor(textColor)
            gravity = Gravity.CENTER
            background = backgroundEmpty

            this@PinSystemKeyboard.addView(this)
        }
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // No default style attribute or style resource is applied, so only values from attrs or
        // the fallback below are used.
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.PinSystemKeyboard, 0, 0
        )

        pinSize =
            typedArray.getInt(
                R.styleable.PinSystemKeyboard_pinSize,
                4
            )

        typedArray.recycle()
    }

    /**
     * Expects cells to hold exactly pinSize views and pin to be no longer than pinSize. With pin
     * "12" and pinSize 4, cells 0 and 1 show the digits as filled, cell 2 is active as the next
     * slot, and cell 3 is empty; a full PIN leaves no active cell.
     */
    private fun updateCells(pin: String) {
        val actualLength = pin.length
        repeat(pinSize) { index ->
            val symbol = pin.digitAt(index)
            cells[index].apply {
                text = symbol
                background = when {
                    symbol.isNotEmpty() -> backgroundFilled
                    index == actualLength -> backgroundActive
                    else -> backgroundEmpty
                }
            }
        }
    }

    private fun String.digitAt(index: Int): String =
        if (index < this.length) this[index].toString() else ""

    private fun rebuild() {
        // The old input is detached from the watcher before it is removed, so clearing the views
        // cannot trigger updateCells on a cell list that is being replaced.
        pinInput?.clearFocus()
        pinInput?.removeTextChangedListener(textWatcher)

        removeAllViews()
        cells.clear()
        pinInput = createPinInput()

        repeat(pinSize) { cells.add(createCell()) }
        // Starts with the first cell active and the others empty.
        updateCells("")
    }

    fun clearPin() {
        // Goes through the watcher, so the cells reset and onPinChanged("") fires.
        pinInput?.setText("")
    }

    fun showKeyboard() {
        pinInput?.requestKeyboard()
    }

    fun getPin(): String = pinInput?.text?.toString() ?: ""

    // --- PinEditText ---
    @SuppressLint("AppCompatCustomView")
    private class PinEditText(context: Context, attrs: AttributeSet?) :
        EditText(context, attrs) {

        /**
         * Records a keyboard request that is still waiting for the window to gain focus.
         */
        private var pendingFocus = false

        fun requestKeyboard() {
            requestFocus()
            pendingFocus = true
            showKeyboardWhenFocused()
        }

        private fun showKeyboardWhenFocused() {
            // Returning here leaves pendingFocus set, so onWindowFocusChanged completes the
            // request later.
            if (!hasWindowFocus() || !pendingFocus) return
            if (isFocused) {
                BilletUtils.runOnMainThread {
                    val imm =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            // The request is cleared even when focus was not obtained, so a failed requestFocus is
            // not retried.
            pendingFocus = false
        }

        /**
         * This also fires when focus is lost, but the hasWindowFocus check then returns without
         * doing anything.
         */
        override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
            super.onWindowFocusChanged(hasWindowFocus)
            showKeyboardWhenFocused()
        }
    }

    // --- Интерфейсы ---
    interface PinChangeListener {
        fun onPinChanged(pin: String)
    }

    interface PinEnterListener {
        fun onPinEntered(pin: String)
    }
}
