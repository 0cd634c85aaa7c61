/*
 * Wraps the phone field from PhoneInputBinding in a bordered layout that reformats the digits as
 * an international number while the user types. It exposes the value to data binding as a two-way
 * "number" attribute and a one-way "readonly" attribute. Each user edit runs through the text
 * watcher: it notifies the inverse-binding listener, hides the keyboard once libphonenumber judges
 * the digits a possible mobile number, and rewrites the text with the as-you-type formatter.
 * updateBackground recomputes the border on focus changes and readonly toggles. One lazily created
 * PhoneNumberUtil is shared by the getter and the watcher.
 */
package com.garratro.billet.commonlib.control.sa

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.databinding.PhoneInputBinding
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import io.michaelrocks.libphonenumber.android.AsYouTypeFormatter
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale
import com.garratro.billet.commonlib.R

class InputPhoneSa : LinearLayout {

    interface TextChangeListener {
        fun onChanged()
    }

    private val binding = PhoneInputBinding.inflate(LayoutInflater.from(context), this, true)

    private var numberAttrListener: InverseBindingListener? = null

    /**
     * Turning read-only on sets the input type to TYPE_NULL and clears focus first, so the border
     * leaves its focused colour. The field is written before updateBackground so that the readonly
     * colour is the one picked.
     */
    var readonly : Boolean = false
        set(value) {
            if (field != value) {
                if (value) {
                    clearFocus()
                    binding.phoneInput.inputType = InputType.TYPE_NULL
                    binding.phoneInput.isFocusable = false
                } else {
                    binding.phoneInput.inputType = InputType.TYPE_CLASS_NUMBER
                    binding.phoneInput.isFocusableInTouchMode = true
                }
                field = value
                updateBackground()
            }
        }

    private var phoneUtils: PhoneNumberUtil? = null
    /**
     * Null when BilletUtils.formatMobileInternational returns null for the typed text; otherwise
     * that result passed through BilletUtils.getNumbers.
     */
    val number: String?
        get() {
            var result = BilletUtils.formatMobileInternational(getPhoneUtils(), binding.phoneInput.text.toString())
            if (result != null) {
                result = BilletUtils.getNumbers(result)
            }
            return result
        }

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize()
    }

    fun setNumberText( number: String?) {
        BilletUtils.logTrace("----- render: $number")
        binding.phoneInput.setText(number)
    }

    fun requestNumberFocus() {
        binding.phoneInput.requestFocus()
    }

    /**
     * The focus listener skips readonly views, whose border does not depend on focus; the final
     * call draws the first border before any focus change.
     */
    private fun initialize() {
        binding.phoneInput.addTextChangedListener(textWatcher)
        binding.phoneInput.onFocusChangeListener =
            OnFocusChangeListener { _, _ -> 
                if (!readonly && !isInEditMode) {
                    updateBackground()
                }
            }
        updateBackground()
    }

    private fun getPhoneUtils(): PhoneNumberUtil {
        if (phoneUtils == null) {
            phoneUtils = PhoneNumberUtil.createInstance(BilletApp.getContext())
        }
        return phoneUtils!!
    }

    // Reformats the input as an international number while the user types
    private val textWatcher = object : TextWatcher {
        // Set while the watcher itself replaces the text
        private var updatingText = false
        private var previousText: String? = null

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        @SuppressLint("SetTextI18n")
        override fun afterTextChanged(s: Editable) {
            // A change caused by the watcher's own setText only moves the cursor to the end and
            // returns, so the formatted text is not processed again and the binding listener is
            // not notified for it.
            if (updatingText) {
                updatingText = false
                binding.phoneInput.setSelection(s.length)
                return
            }
            // Notified before the empty check, so clearing the field still reaches the bound
            // model.
            numberAttrListener?.onChange()

            if (TextUtils.isEmpty(s)) {
                return
            }

            var rawNumber = s.toString()
            rawNumber = BilletUtils.getNumbers(rawNumber)
            // Prefixing "+" with a null region makes parse treat the digits as a full
            // international number; a parse failure only skips the keyboard step.
            val defCountry = "+"

            try {
                val phone = getPhoneUtils().parse(defCountry + rawNumber, null)
                if (phone != null &&
                    getPhoneUtils().isPossibleNumberForType(phone, PhoneNumberUtil.PhoneNumberType.MOBILE)) {
                    BilletUtils.hideKeyboard(binding.phoneInput)
                }
            } catch (e: NumberParseException) {
            }

            // Reformatting is skipped when the digits match the last text seen: deleting only a
            // space from a formatted number leaves the digits unchanged, so the watcher returns
            // and the space stays removed.
            if (previousText != null) {
                val previousRawNumber = BilletUtils.getNumbers(previousText!!)
                if (previousRawNumber != rawNumber) {
                    previousText = s.toString()
                } else {
                    return
                }
            } else {
                previousText = s.toString()
            }

            // The formatter is fed '+' first so it formats internationally, then each ASCII digit
            // in order; newText ends as the formatted form of all the digits so far.
            val aformatter: AsYouTypeFormatter =
                getPhoneUtils().getAsYouTypeFormatter(Locale.getDefault().country)
            var newText = aformatter.inputDigit('+')
            for (c in s.toString().toCharArray()) {
                if (c in '0'..'9') {
                    newText = aformatter.inputDigit(c)
                }
            }

            // The flag makes the next afterTextChanged call, triggered by this setText, take the
            // early-return path.
            if (newText != s.toString()) {
                updatingText = true
                binding.phoneInput.setText(newText)
            }
        }
    }

    private fun updateBackground() {
        val focused = binding.phoneInput.hasFocus()
        // Priority is the layout-preview grey, then the readonly colour, then the accent colour
        // when focused, else the settings text colour; focus also passes 2 instead of 1 as the one
        // drawable argument that changes.
        val strockColor : Int = when {
            isInEditMode -> {
                0xFF888888.toInt()
            }
            readonly -> {
                ResourcesCompat.getColor(context.resources, R.color.readonlyBorder, null)
            }
            focused -> {
                AppSettings.getInstance().accentColor
            }
            else -> {
                AppSettings.getInstance().textColor
            }
        }
        background = DrawableUtils.createStrokedDrawable(
            context, strockColor, 0, if (focused) 2 else 1, 8)
    }

    companion object {
        @BindingAdapter("number")
        @JvmStatic
        fun setNumberBinding(view: InputPhoneSa, number: String?) {
            // Text is replaced only when the digit forms differ, so a value echoed back from the
            // inverse adapter does not reset the text and cursor while the user types.
            if (BilletUtils.getNumbers(number) != BilletUtils.getNumbers(view.binding.phoneInput.text.toString())) {
                view.setNumberText(number)
            }
        }

        @InverseBindingAdapter(attribute = "number")
        @JvmStatic
        fun getNumberAttribute(view: InputPhoneSa): String {
            return BilletUtils.getNumbers(view.binding.phoneInput.text.toString())
        }

        /**
         * Stores the listener that the text watcher calls on each user edit to push the value back
         * to the model.
         */
        @BindingAdapter("app:numberAttrChanged")
        @JvmStatic
        fun setNumberAttrChanged(view: InputPhoneSa, listener: InverseBindingListener) {
            view.numberAttrListener = listener
        }

        @BindingAdapter("readonly")
        @JvmStatic
        fun setReadonlyBinding(view: InputPhoneSa, readonly: Boolean?) {
            if (readonly != null && readonly != view.readonly) {
                view.readonly = readonly
            }
        }
    }
}
