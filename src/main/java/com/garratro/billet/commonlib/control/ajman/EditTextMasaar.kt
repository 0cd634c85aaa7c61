/*
 * A text input built on a FrameLayout that inflates a Material TextInputLayout and
 * TextInputEditText and configures them from XML attributes when constructed. Attributes choose
 * the label, gravity, input type, icons, background, text size and length limit. Input type 6 is a
 * date mode whose calendar end icon opens a date picker. Text leaves the view through the text
 * property and through the companion's data binding adapters, which also drive the hidden and
 * readonly state. Focus and date events go to an optional EventListener; readonly turns editing
 * off and later restores the stored inputType.
 */
package com.garratro.billet.commonlib.control.ajman

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.content.withStyledAttributes
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.fragment.app.FragmentManager

import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.databinding.FrameTextInputBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DateUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.TextChangeNotifier
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.garratro.billet.commonlib.utils.getColor
import com.garratro.billet.commonlib.utils.getDimensionPixelSize
import com.garratro.billet.commonlib.utils.pxToDpInt
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import dagger.hilt.android.EntryPointAccessors

import app.selection.StateView
import app.di.AppComponentEntryPoint
import app.data.AppSettings
import app.compat.ResourceCompat

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.garratro.billet.commonlib.R

class EditTextMasaar : FrameLayout, StateView {

    /**
     * Every method has a default body, so listeners override only what they need. If
     * getMenuFragmentManager returns null, the calendar icon does nothing because onEndIconClicked
     * returns early.
     */
    interface EventListener {
        fun onDateChanged(editText: EditTextMasaar, newDate: Date) {}

        fun onFocusChanged(editText: EditTextMasaar, hasFocus: Boolean) {}

        fun getMenuFragmentManager(): FragmentManager? = null
    }

    /**
     * Inflated and attached during property initialisation, which runs before any constructor
     * body, so binding and editText already exist when applyAttributes runs.
     */
    val binding: FrameTextInputBinding = FrameTextInputBinding.inflate(LayoutInflater.from(context), this, true)
    val editText: TextInputEditText = binding.editText

    /**
     * Read once at construction and never updated afterwards.
     */
    val hasFocus: Boolean = editText.hasFocus()
    /**
     * Holds the last value applied by setHidden, so a repeated value does not restart the
     * visibility animation.
     */
    private var hidden: Boolean = visibility == INVISIBLE
    private var eventListener: EventListener? = null
    private var cornerRadius: Int? = null
    private var backgroundColor: Int? = null
    private var textValueAttrListener: InverseBindingListener? = null
    /**
     * Keeps the configured type apart from editText.inputType, which is TYPE_NULL while readonly,
     * so clearing readonly can restore it.
     */
    private var inputType = InputType.TYPE_CLASS_TEXT
    private var textCache: String = ""

    private val entryPoint: AppSettings? = if (isInEditMode) null else
        EntryPointAccessors.fromApplication(
            BilletApp.getContext(), AppComponentEntryPoint::class.java
        ).getConfig()

    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

    @SuppressLint("SetTextI18n")
    private fun applyAttributes(attrs: AttributeSet?) {
        if (isInEditMode) {
            text = "Ajman input"
        }
        // withStyledAttributes recycles the TypedArray after this block, so every attribute read
        // must happen inside it.
        context.withStyledAttributes(attrs, R.styleable.EditTextMasaar) {

            (getResourceId(R.styleable.EditTextMasaar_label, 0).takeIf { it != 0 }?.let { res ->
                context.getString(res)
            } ?: if (isInEditMode) "label" else null)?.let { label = it }

            // Value 0, or any other unmapped value, keeps the layout's default gravity.
            when (getInt(R.styleable.EditTextMasaar_textGravity, 0)) {
                1 -> binding.editText.gravity = Gravity.CENTER
                2 -> binding.editText.gravity = Gravity.END
            }

            // An unset attribute gives index 2, which falls to the else branch and yields
            // TYPE_CLASS_TEXT; index 3, for example, yields a number type with the decimal flag.
            val typeIndex = getInt(R.styleable.EditTextMasaar_inputType, 2)
            inputType = when (typeIndex) {
                1 -> InputType.TYPE_CLASS_NUMBER
                3 -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                4 -> InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
                5 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                6 -> InputType.TYPE_NULL
                else -> InputType.TYPE_CLASS_TEXT
            }
            editText.inputType = inputType
            if (typeIndex == 5) {
                binding.editLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
            } else if (typeIndex == 6) {
                // Date field: a calendar end icon opens the date picker
                binding.editLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
                // The icon is tinted with an SRC_ATOP colour filter. If the drawable lookup
                // returns null, let still runs and sets a null end icon.
                ResourceCompat.getDrawable(context, R.drawable.ic_calendar)?.apply {
                    colorFilter = PorterDuffColorFilter(
                        getColor(
                            context, R.color.iconTint
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                }.let { binding.editLayout.endIconDrawable = it }
                binding.editLayout.setEndIconOnClickListener(::onEndIconClicked)
            }

            // An absent text attribute gives null, which TextView shows as empty text.
            editText.setText(getString(R.styleable.EditTextMasaar_text))

            val startResId =
                getResourceId(

                    R.styleable.EditTextMasaar_startIcon, 0
                ).takeIf { it != 0 }

            startResId?.let {
                // The minimum icon size is 22dp, converted to pixels.
                binding.editLayout.setStartIconMinSize(dpToPxInt(22))
                binding.editLayout.setStartIconScaleType(ImageView.ScaleType.CENTER_INSIDE)
                val drawable = ContextCompat.getDrawable(context, it)
                    ?.apply {
                        if (getBoolean(R.styleable.EditTextMasaar_startIconTinted, false)
                        ) setTint(
                            getColor(
                                context, R.color.iconTint
                            )
                        )
                    }
                binding.editLayout.startIconDrawable = drawable
            }

            binding.editLayout.isHintEnabled =
                getBoolean(R.styleable.EditTextMasaar_hintEnabled, true)

            binding.editText.setOnFocusChangeListener(::onFocusChanged)

            // A value of -1 marks the attribute as absent. The pixel value is stored in dp because
            // updateBackground passes the radius in dp to createDpStrokedDrawable.
            getDimensionPixelSize(

                R.styleable.EditTextMasaar_cornerRadius, -1
            ).takeIf { it > -1 }?.let { cornerRadius = pxToDpInt(it) }

            // The value 1 serves as the absent marker, so an attribute that resolves to exactly 1
            // leaves backgroundColor null.
            getColor(R.styleable.EditTextMasaar_backgroundColor, 1).takeIf { it != 1 }?.let { backgroundColor = it }

            // This runs after the input type branch, so clearable replaces any password toggle or
            // calendar icon set above.
            if (getBoolean(R.styleable.EditTextMasaar_clearable, false)) {
                binding.editLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
            }

            if (hasValue(R.styleable.EditTextMasaar_textSize)) {
                // The size is applied in raw pixels so that it is not scaled a second time.
                val textSize = getDimensionPixelSize(R.styleable.EditTextMasaar_textSize, dpToPxInt(16))
                editText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, textSize.toFloat()
                )
            }
            if (hasValue(R.styleable.EditTextMasaar_maxLength)) {
                // Assigning the array replaces any filters already on the field with this single
                // length limit.
                editText.filters = arrayOf(InputFilter.LengthFilter(getInt(R.styleable.EditTextMasaar_maxLength, 10)))
            }

        }.also {
            // Runs after the attribute block, so updateBackground sees the parsed corner radius
            // and colour. Clearing the inner background leaves only the container's stroked
            // drawable visible.
            updateBackground()
            setOnClickListener(::onContainerClicked)
            editText.background = null
        }
        // Notifies data binding about text edits
        TextChangeNotifier(editText) { textValueAttrListener?.onChange() }
    }

    /**
     * The picker starts on the current text parsed with dateFormat. Empty or unparsable text gives
     * a null initial date. The fragment manager only acts as a gate and is not passed on.
     */
    private fun onEndIconClicked(view: View) {
        val fm = eventListener?.getMenuFragmentManager() ?: return
        val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
        val initialDate = try {
            sdf.parse(text)
        } catch (_: Exception) {
            null
        }
        BilletUtils.showDatePicker(context, initialDate
        ) { _, year, month, dayOfMonth ->
            onDateSet(sdf, year, month, dayOfMonth)
        }
    }

    /**
     * Both the picker's month and Calendar.MONTH count from zero, so the value is copied without
     * change. The text is set before onDateChanged fires, so the listener already sees the
     * formatted date.
     */
    private fun onDateSet(sdf: SimpleDateFormat, year: Int, month: Int, dayOfMonth: Int) {
        val c = Calendar.getInstance()
        c[Calendar.YEAR] = year
        c[Calendar.MONTH] = month
        c[Calendar.DAY_OF_MONTH] = dayOfMonth
        val selectedDate = DateUtils.withDayBound(c.time, true)
        text = sdf.format(selectedDate)
        eventListener?.onDateChanged(this, selectedDate)
    }

    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        eventListener?.onFocusChanged(this, hasFocus)
    }

    /**
     * Clicks on the container's padding move focus to the inner field, except when readonly or in
     * date mode (TYPE_NULL), where typing is not expected.
     */
    private fun onContainerClicked(view: View) {
        if (!readonly && inputType != InputType.TYPE_NULL) {
            editText.requestFocus()
        }
    }

    override fun showLoading() {

    }

    /**
     * When loading ends, focus returns to the field; showLoading does nothing.
     */
    override fun hideLoading() {
        requestEditFocus()
    }

    override fun getStateFieldText(): String {
        return getTextValue(this)
    }

    /**
     * Without a cornerRadius attribute, the radius is half the inputHeight in dp, using integer
     * division: 48dp gives 24, a pill shape, and 45dp gives 22.
     */
    private fun updateBackground() {
        background = DrawableUtils.createDpStrokedDrawable(
            getColor(context, R.color.inputStroke),
            backgroundColor ?: getColor(context, R.color.inputBackground),
            1.0f,
            (cornerRadius ?: pxToDpInt(context.getDimensionPixelSize(R.dimen.inputHeight)) / 2).toFloat()
        )
    }

    /**
     * The getter reads the hint back from the layout so it reflects any change made there. A null
     * hint becomes the string "null" through the template.
     */
    var label: String = ""
        get() {
            field = "${binding.editLayout.hint}"
            return field
        }
        set(value) {
            field = value
            binding.editLayout.hint = value
        }

    /**
     * Used both to format and to parse. Changing it after text is set can make the current text
     * unparsable, so the picker then opens without an initial date.
     */
    var dateFormat: String = "dd.MM.yyyy"

    /**
     * Acts only on an actual change. Entering readonly drops focus, blocks the keyboard with
     * TYPE_NULL and makes the field unfocusable; leaving it restores the stored inputType and
     * focusability.
     */
    var readonly = false
        set(value) {
            if (field != value) {
                if (value) {
                    clearFocus()
                    editText.inputType = InputType.TYPE_NULL
                    editText.isFocusable = false
                } else {
                    editText.inputType = inputType
                    editText.isFocusable = true
                    editText.isFocusableInTouchMode = true
                }
                field = value
            }
        }

    /**
     * The setter moves the cursor to the end using the length after setText. Any length filter may
     * have shortened the value by then, so using value.length could go out of range.
     */
    var text: String
        get() {
            return editText.text?.toString().orEmpty().also { textCache = it }
        }
        set(value) {
            textCache = value
            editText.setText(value)
            editText.setSelection(editText.text?.length ?: 0)
        }

    /**
     * Passing null returns the background to the inputBackground colour resource.
     */
    fun setBackgroundColor(color: Int?) {
        backgroundColor = color
        updateBackground()
    }

    /**
     * Null clears the field. A formatting exception, for example from an invalid dateFormat
     * pattern, is swallowed and leaves the text unchanged.
     */
    fun setDateValue(value: Date?) {
        if (value == null) {
            text = ""
        } else {
            try {
                val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
                text = sdf.format(value)
            } catch (_: Exception) {
            }
        }
    }

    fun setEventListener(listener: EventListener?) {
        eventListener = listener
    }

    fun requestEditFocus() {
        editText.requestFocus()
    }

    /**
     * While readonly the new type is only stored. The readonly setter applies it when editing is
     * turned back on.
     */
    fun setNumericInputType() {
        inputType = InputType.TYPE_CLASS_NUMBER
        if (!readonly) {
            editText.inputType = inputType
        }
    }

    /**
     * An id of 0 removes the listener but leaves any earlier imeOptions in place. Returning true
     * consumes the matching action; any other action returns false and gets default handling.
     */
    fun setImeAction(imeActionId: Int, action: Runnable) {
        if (imeActionId == 0) {
            editText.setOnEditorActionListener(null)
        } else {
            editText.imeOptions = imeActionId
            editText.setOnEditorActionListener { v, actionId, event ->
                return@setOnEditorActionListener if (actionId == imeActionId) {
                    action.run()
                    true
                } else {
                    false
                }
            }
        }
    }

    companion object {
        @JvmStatic
        @InverseBindingAdapter(attribute = "textvalue")
        fun getTextValue(view: EditTextMasaar): String = view.text

        @JvmStatic
        @BindingAdapter("hidden")
        fun setHidden(view: EditTextMasaar, hidden: Boolean?) {
            // A null value or the current state is ignored, so rebinding does not replay the
            // animation.
            if (hidden == null || hidden == view.hidden) return
            view.hidden = hidden
            BilletUtils.setVisibilityAnimated(view, if (hidden) View.INVISIBLE else View.VISIBLE)
        }

        @JvmStatic
        @BindingAdapter("app:textvalueAttrChanged")
        fun setTextValueAttrListener(editText: EditTextMasaar, listener: InverseBindingListener?) {
            editText.textValueAttrListener = listener
        }

        @JvmStatic
        @BindingAdapter("readonly")
        fun setReadonly(view: EditTextMasaar, readonly: Boolean?) {
            // A null binding value leaves the current readonly state untouched.
            if (readonly != null && readonly != view.readonly) {
                view.readonly = readonly
            }
        }

        @JvmStatic
        @BindingAdapter("textvalue")
        fun setTextValue(view: EditTextMasaar, newValue: String?) {
            // The comparison stops a cycle: setting equal text would fire the change listener,
            // push the same value back through the binding and reset the cursor.
            val newVal = newValue.orEmpty()
            if (newVal != view.text) view.text = newVal
        }
    }
}
