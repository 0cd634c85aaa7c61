/*
 * Wraps a TextInputLayout and a numeric TextInputEditText in a FrameLayout with a rounded stroked
 * background, configured from XML attributes at construction. Data binding drives it through the
 * companion adapters: textvalue sets the text two-way, with TextChangeNotifier firing the inverse
 * listener on every edit, while readonly and hidden toggle input and animated visibility. Hosts
 * hear focus changes via setEventListener and can attach an IME action via setEditorAction. As a
 * StateView it reports its text and refocuses the field when loading ends.
 */
package com.garratro.billet.commonlib.control.ajman

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.databinding.FrameTextInputBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.TextChangeNotifier
import com.garratro.billet.commonlib.utils.getColor
import com.garratro.billet.commonlib.utils.getDimensionPixelSize
import com.garratro.billet.commonlib.utils.pxToDpInt
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.EntryPointAccessors
import app.di.AppComponentEntryPoint
import app.data.AppSettings
import app.selection.StateView

class MaskedNumberEditText : FrameLayout, StateView {

    /**
     * Inflated and attached as a property initializer, which runs before any secondary constructor
     * body, so initAttributes can already use it.
     */
    val binding: FrameTextInputBinding =
        FrameTextInputBinding.inflate(LayoutInflater.from(context), this, true)

    val editText: TextInputEditText = binding.editText

    // Focus state captured once at construction time
    val hasFocus: Boolean = editText.hasFocus()
    /**
     * Null until setEventListener is called; focus events are dropped while it is unset.
     */
    private var eventListener: FocusChangeListener? = null

    /**
     * When null, updateBackground falls back to the default fill color and to half the field
     * height; set from attributes or setBackgroundColor.
     */
    private var backgroundColor: Int? = null
    private var cornerRadius: Int? = null

    /**
     * A cache refreshed by getText and setText; the edit text holds the real value.
     */
    private var text: String = ""
    /**
     * Set by data binding and called on each text change, so the bound value is read back through
     * getTextValue.
     */
    private var textAttrChanged: InverseBindingListener? = null
    private var label: String = ""
    private var readonly: Boolean = false
    private var showMask: Boolean = true
    private var mask: String = "###"
    private var placeholder: String = "#"

    /**
     * Starts from the view's visibility at construction and then changes only in setHidden, which
     * compares against it to skip redundant animations.
     */
    private var hidden = visibility == View.INVISIBLE
    /**
     * Fetched through a Hilt entry point on the application context, except in the layout editor,
     * where it stays null.
     */
    private val config: AppSettings? = if (isInEditMode) null else EntryPointAccessors.fromApplication(
        BilletApp.getContext(),
        AppComponentEntryPoint::class.java
    ).getConfig()

    constructor(context: Context) : super(context) {
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initAttributes(attrs)
    }


    @SuppressLint("SetTextI18n")
    private fun initAttributes(attrs: AttributeSet?) {
        // In the layout editor, preview text is shown instead of real data.
        if (isInEditMode) setText("Ajman input")

        editText.inputType = InputType.TYPE_CLASS_NUMBER
        binding.editText.setOnFocusChangeListener(::onFocusChanged)
        // The typed array must be recycled once every attribute has been read, which happens below
        // before updateBackground.
        val resources = context.obtainStyledAttributes(
            attrs,
            R.styleable.EditTextMasaarMaskedNumber, 0, 0
        )
        val labelId =
            resources.getResourceId(
                R.styleable.EditTextMasaarMaskedNumber_label,
                0
            )
        // An id of 0 means no label attribute was given.
        if (labelId != 0) {

            this.setLabel(context.getString(labelId))
        } else if (isInEditMode) {
            setLabel("label")
        }

        editText.setText(
            resources.getString(
                R.styleable.EditTextMasaarMaskedNumber_text
            )
        )
        binding.editLayout.isHintEnabled =
            resources.getBoolean(
                R.styleable.EditTextMasaarMaskedNumber_hintEnabled,
                true
            )

        val radius = resources.getDimensionPixelSize(
            R.styleable.EditTextMasaarMaskedNumber_cornerRadius, -1
        )
        // The default of -1 marks an absent radius; a given pixel value is stored in dp to match
        // the units updateBackground uses.
        if (radius > -1) {
            cornerRadius = pxToDpInt(radius)
        }

        // 1 marks an unset color attribute
        resources.getColor(
            R.styleable.EditTextMasaarMaskedNumber_backgroundColor, 1
        ).takeIf { it != 1 }
            ?.also {
                backgroundColor = it
            }
        // Optional clear-text end icon
        val showIcon = resources.getBoolean(
            R.styleable.EditTextMasaarMaskedNumber_clearIcon, false
        )
        if (showIcon) {
            binding.editLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
        }

        if (resources.hasValue(R.styleable.EditTextMasaarMaskedNumber_mask)) {
            mask = resources.getText(R.styleable.EditTextMasaarMaskedNumber_mask).toString()
        }
        if (resources.hasValue(R.styleable.EditTextMasaarMaskedNumber_maskPlaceholder)) {
            placeholder = resources.getText(R.styleable.EditTextMasaarMaskedNumber_maskPlaceholder).toString()
        }

        if (resources.hasValue(R.styleable.EditTextMasaarMaskedNumber_showMask)) {
            showMask = resources.getBoolean(R.styleable.EditTextMasaarMaskedNumber_showMask, true)
        }

        resources.recycle()

        // Runs after the attributes are read so that a custom color or radius takes effect.
        updateBackground()

        setOnClickListener(::onContainerClick)

        // Removes the edit text's own background so only the container's stroked drawable shows.
        editText.background = null

        // Each text change notifies data binding, which then reads the new value via getTextValue.
        TextChangeNotifier(editText) { textAttrChanged?.onChange() }

    }

    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        eventListener?.onFocusChanged(this, hasFocus)
    }

    private fun onContainerClick(v: View) {
        // A tap on the container focuses the field unless it is read-only, where the edit text is
        // not focusable anyway.
        if (!readonly)
            editText.requestFocus()
    }

    private fun updateBackground() {
        val cl =
            getColor(context, R.color.field_border)
        val bg = backgroundColor
            ?: getColor(context, R.color.field_fill)
        // The default radius is half the field height, giving rounded ends; for example, a height
        // that converts to 48 dp yields a 24 dp radius.
        val r = cornerRadius ?: pxToDpInt(
            context.getDimensionPixelSize(R.dimen.field_height)
        ) / 2

        background = DrawableUtils.createDpStrokedDrawable(cl, bg, 1f, r.toFloat())
    }

    override fun showLoading() {
    }

    /**
     * When loading ends the field takes focus again, while showLoading does nothing.
     */
    override fun hideLoading() {
        focusEditText()
    }

    fun focusEditText() {
        editText.requestFocus()
    }

    fun setEditorAction(imeOptions: Int, action: Runnable) {
        // Passing 0 removes the listener and leaves the current imeOptions unchanged.
        if (imeOptions == 0) {
            editText.setOnEditorActionListener(null)
        } else {
            editText.imeOptions = imeOptions
            editText.setOnEditorActionListener { v, actionId, event ->
                onEditorAction(
                    imeOptions,
                    action,
                    v,
                    actionId,
                    event
                )
            }
        }
    }

    private fun onEditorAction(
        imeOptions: Int,
        action: Runnable,
        v: TextView?,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        // Runs the action only for the configured action id, for example IME_ACTION_DONE when that
        // was passed; returning false leaves other actions to default handling.
        if (actionId == imeOptions) {
            action.run()
            return true
        }
        return false
    }

    fun setBackgroundColor(color: Int?) {
        this.backgroundColor = color
        updateBackground()
    }

    fun setEventListener(listener: FocusChangeListener?) {
        this.eventListener = listener
    }

    interface FocusChangeListener {
        /**
         * Has an empty default body, so implementers can ignore the callback.
         */
        fun onFocusChanged(editText: MaskedNumberEditText, hasFocus: Boolean) {

        }
    }

    fun getLabel(): String {
        // Re-reads the hint so the result follows changes made directly on the layout.
        label = binding.editLayout.hint.toString()
        return label
    }

    fun setLabel(value: String) {
        label = value
        binding.editLayout.hint = value
    }

    fun getReadonly(): Boolean {
        return readonly
    }

    fun setReadonly(v: Boolean) {
        // Acts only on a real change, so repeated calls with the same value do nothing.
        if (readonly != v) {
            if (v) {
                // Read-only mode drops any focus held inside, disables the keyboard through
                // TYPE_NULL and blocks focusing; the else branch restores numeric input and
                // focusability, touch mode included.
                clearFocus()
                editText.inputType = EditorInfo.TYPE_NULL
                editText.isFocusable = false
            } else {
                editText.inputType = InputType.TYPE_CLASS_NUMBER
                editText.isFocusable = true
                editText.isFocusableInTouchMode = true
            }
            readonly = v
        }
    }

    fun getShowMask(): Boolean {
        return showMask
    }

    fun setShowMask(value: Boolean) {
        this.showMask = value
    }

    /**
     * Reports the current edit-text value through the same path as the inverse binding adapter.
     */
    override fun getStateFieldText(): String = getTextValue(this)

    fun getText(): String {
        text = editText.text?.toString() ?: ""
        return text
    }

    fun setText(textValue: String) {
        text = textValue
        editText.setText(textValue)
        // Puts the caret at the end of the new text.
        editText.setSelection(text.length)
    }

    companion object {

        @InverseBindingAdapter(attribute = "textvalue")
        @JvmStatic
        fun getTextValue(view: MaskedNumberEditText): String {
            return view.getText()
        }

        @BindingAdapter("hidden")
        @JvmStatic
        fun setHidden(view: MaskedNumberEditText, value: Boolean?) {
            // A null value is ignored, and INVISIBLE keeps the layout space while the field is
            // hidden.
            if (value != null && value != view.hidden) {
                view.hidden = value
                BilletUtils.setVisibilityAnimated(view, if (value) View.INVISIBLE else View.VISIBLE)
            }
        }

        @BindingAdapter("app:textvalueAttrChanged")
        @JvmStatic
        fun setTextAttrChanged(view: MaskedNumberEditText, value: InverseBindingListener?) {
            view.textAttrChanged = value
        }

        @BindingAdapter("readonly")
        @JvmStatic
        fun bindReadonly(view: MaskedNumberEditText, value: Boolean?) {
            // A null value is ignored, and setReadonly runs only when the state actually changes.
            if (value != null && value != view.getReadonly()) {
                view.setReadonly(value)
            }
        }

        @BindingAdapter("textvalue")
        @JvmStatic
        fun setTextValue(view: MaskedNumberEditText, value: String?) {
            val newValue = value ?: ""
            // Skipping equal values ends the loop in which setText fires TextChangeNotifier and
            // the inverse listener, which brings the same value back here. A null value becomes an
            // empty string.
            if (newValue != view.getText()) {
                view.setText(newValue)
            }
        }
    }
}
