/*
 * A compound input for a phone number, split into a country dial-code spinner and a local number
 * field, that works with two-way data binding. The constructor inflates the layout, applies XML
 * attributes and attaches one shared NumberWatcher to the field. Each edit goes through
 * afterTextChanged, which adds the selected dial code and passes the result to setNumber.
 * setNumber reformats the field, stores the digits in number and notifies the binding listener,
 * with the watcher switched off meanwhile so its own text change is not fed back in. The companion
 * adapters push number, hidden and readonly in and read number back out.
 */
package com.garratro.billet.commonlib.control

import android.content.Context
import android.content.res.Resources.ID_NULL
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.databinding.PhoneEditBinding
import com.garratro.billet.commonlib.model.Country
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber
import com.garratro.billet.commonlib.R

class InputPhoneDivided @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: PhoneEditBinding
    /**
     * Digits only, dial code included, or null after setNumber finds no country in its input.
     */
    private var number: String? = null
    /**
     * Kept only so setHiddenBinding can skip unchanged values.
     */
    private var hidden: Boolean = false
    private var readonly: Boolean = false
    private var mandatory: Boolean = false
    private var hideLongCodes: Boolean = false
    /**
     * When true, the watcher hides the keyboard once the typed number passes isValidNumber.
     */
    private var hideKeyboard: Boolean = false
    /**
     * Created lazily and reused, so removing it and adding it again in setNumber always refer to
     * the same object.
     */
    private var textWatcher: NumberWatcher? = null
    private var phoneUtils: PhoneNumberUtil? = null
    private var numberChangeListener: InverseBindingListener? = null
    init {
        binding = PhoneEditBinding.inflate(LayoutInflater.from(context), this, true)
        // Skipped in the layout preview, where AppSettings is not used.
        if (!isInEditMode) {
            binding.mandatoryLabel.setTextColor(AppSettings.getInstance().getAccentColor())
        }
        applyNormalStyle()

        binding.phoneField.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            onFocusChange(
                v,
                hasFocus
            )
        })
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.InputPhoneDivided, 0, 0
        )
        if (a.getBoolean(R.styleable.InputPhoneDivided_mandatory, false)) {
            mandatory = true
            binding.mandatoryLabel.setVisibility(VISIBLE)
        } else {
            binding.mandatoryLabel.setVisibility(GONE)
        }
        // The underline is shown unless the attribute is explicitly false.
        if (!a.getBoolean(R.styleable.InputPhoneDivided_showUnderline, true)) {
            binding.underline.setVisibility(GONE)
        } else {
            binding.underline.setVisibility(VISIBLE)
        }
        // The label is changed only when a resource is given, so the layout's own text stays
        // otherwise.
        val labelResId = a.getResourceId(R.styleable.InputPhoneDivided_label, ID_NULL)
        if (labelResId != ID_NULL) {
            binding.labelText.setText(labelResId)
        }
        if (a.getBoolean(R.styleable.InputPhoneDivided_inDialog, false)) {
            binding.codeSpinner.setInDialog(true)
        }
        this.hideLongCodes = a.getBoolean(R.styleable.InputPhoneDivided_hideLongCodes, false)
        // This also fills the spinner, so the spinner has items even when the attribute is false.
        setHideLongCodes(hideLongCodes)
        // Must come after the last attribute read.
        a.recycle()
        binding.phoneField.getEditText().addTextChangedListener(getListenerNumberChange())
    }

    fun setLabel(resId: Int) {
        binding.labelText.setText(resId)
    }

    fun setLabel(text: String?) {
        binding.labelText.setText(text)
    }

    private fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            applyFocusedStyle()
        } else {
            applyNormalStyle()
        }
    }

    private fun getListenerNumberChange(): NumberWatcher {
        if (textWatcher == null) {
            textWatcher = NumberWatcher()
        }
        return textWatcher!!
    }

    private fun getPhoneUtils(): PhoneNumberUtil {
        if (phoneUtils == null) {
            phoneUtils = PhoneNumberUtil.createInstance(BilletApp.getContext())
        }
        return phoneUtils!!
    }

    /**
     * Strips to digits first; under 7 digits is invalid. Digits starting with "27" are accepted
     * only at exactly 11, e.g. "27821234567" passes and "2782123456" fails. Any other number
     * passes only if formatting it internationally keeps exactly the same digits.
     */
    private fun isValidNumber(value: String): Boolean {
        var value = value
        value = BilletUtils.getNumbers(value)
        val length = value.length
        if (length < 7) {
            return false
        }
        if (value.startsWith("27")) {
            return value.length == 11
        }
        val res = BilletUtils.getNumbers(BilletUtils.formatMobileInternational(getPhoneUtils(), value))
        // Если result совпал
        return res == value
    }

    /**
     * Countries are sorted by dial code. When hiding, only those whose dialDigits has fewer than 4
     * characters are kept, so a dial code with four digits is dropped from the spinner.
     */
    private fun setHideLongCodes(hide: Boolean) {
        val countries = ArrayList(Country.getAll())
        countries.sortWith(Country.comparingDialCode())
        if (hide) {
            val filtered: MutableList<Country> = ArrayList()
            for (country in countries) {
                if (country.dialDigits.length < 4) {
                    filtered.add(country)
                }
            }
            binding.codeSpinner.setItems(filtered)
        } else {
            binding.codeSpinner.setItems(countries)
        }
        this.hideLongCodes = hide
    }

    private fun applyFocusedStyle() {
        // A read-only field keeps its normal colors when focused.
        if (readonly) {
            return
        }
        binding.labelText.setTextColor(AppSettings.getInstance().getAccentColor())
        binding.phoneField.applyActiveColors()
        binding.underline.setBackgroundColor(AppSettings.getInstance().getAccentColor())
    }

    private fun applyNormalStyle() {
        binding.labelText.setTextColor(
            BilletUtils.getColorValue(
                getContext(),
                R.color.inputLabelNormal
            )
        )
        binding.phoneField.applyInactiveColors()
        binding.underline.setBackgroundColor(
            BilletUtils.getColorValue(
                getContext(),
                R.color.inputLabelNormal
            )
        )
    }

    /**
     * Resets the colors even if the field had no focus, for example after applyErrorStyle.
     */
    override fun clearFocus() {
        if (binding.phoneField.isFocused()) {
            binding.phoneField.clearFocus()
        }
        applyNormalStyle()
    }

    /**
     * Joins the dial code text and the field text and keeps only their digits behind a "+". It
     * parses with no default region, which the leading "+" allows. It returns the international
     * format only when the number is a possible mobile number; a parse error or any other result
     * gives null.
     */
    fun getNumberFormattedOrNull(): String? {
        val countryItem = binding.codeSpinner.getItem()
        val dialCode = countryItem?.getDialCodeText() ?: ""
        val number = dialCode + this.binding.phoneField.getText()
        try {
            val code = "+" + BilletUtils.getNumbers(number)
            val phoneNumber: PhoneNumber? = getPhoneUtils().parse(code, null)
            if (phoneNumber != null && getPhoneUtils().isPossibleNumberForType(phoneNumber, PhoneNumberUtil.PhoneNumberType.MOBILE)) {
                return getPhoneUtils().format(
                    phoneNumber,
                    PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
                )
            }
        } catch (e: Exception) {
            // Do nothing
        }
        return null
    }

    fun isEmpty(): Boolean {
        // Looks only at the local field; a selected country alone still counts as empty.
        return binding.phoneField.getText().length == 0
    }

    fun isMandatory(): Boolean {
        return mandatory
    }

    private inner class NumberWatcher : TextWatcher {
        private var enabled = true
        fun isEnabled(): Boolean {
            return enabled
        }

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // nothing to do
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // nothing to do
        }

        /**
         * The keyboard check runs even while the watcher is disabled. Only the setNumber call
         * depends on enabled, which stops the text set inside setNumber from calling setNumber
         * again.
         */
        override fun afterTextChanged(s: Editable) {
            val countryItem = binding.codeSpinner.getItem()
            val dialCode = countryItem?.getDialCodeText() ?: ""
            val number1 = dialCode + s

            if (hideKeyboard && isValidNumber(number1)) {
                BilletUtils.hideKeyboard(binding.phoneField)
            }
            if (enabled) {
                setNumber(number1)
            }
        }
    }

    /**
     * Country.splitNumber gives the country and the remaining digits. When a country is found, the
     * full number is rendered, the dial code text is removed from the result, and what is left is
     * trimmed into the field.
     */
    fun setNumber(value: String?) {
        // Отключаем слушателя
        getListenerNumberChange().setEnabled(false)
        val split = Country.splitNumber(value)
        if (split.first != null) {
            val numberWithDialCode = split.first.getDialCodeText() + split.second
            val formattedNumber =
                BilletUtils.renderPhoneNumber(getPhoneUtils(), numberWithDialCode)
            val phoneValue = formattedNumber.replace(split.first.getDialCodeText(), "").trim({ it <= ' ' })
            binding.codeSpinner.selectItem(split.first)
            binding.phoneField.setTextAndMoveCursor(phoneValue, true)
            // Built from the split parts, not from the formatted text, so number stays free of
            // formatting.
            this.number = BilletUtils.getNumbers(split.first.getDialCodeText() + split.second)
        } else {
            // Without a country, the spinner falls back to the country whose ISO code is first in
            // the saved auth credentials.
            val defaultCountry = Country.findByIsoCode(
                AppSettings.getInstance()
                    .getAuthCredentials()?.first
            )
            if (defaultCountry != null) {
                binding.codeSpinner.selectItem(defaultCountry)
            }
            binding.phoneField.setText("")
            // Removed before it is added again, so the watcher is never registered twice.
            binding.phoneField.getEditText().removeTextChangedListener(getListenerNumberChange())
            binding.phoneField.getEditText().addTextChangedListener(getListenerNumberChange())
            this.number = null
        }
        // Runs after number is stored, so getNumberAttr already returns the new value.
        if (numberChangeListener != null) {
            numberChangeListener!!.onChange()
        }
        // Включаем слушателя
        getListenerNumberChange().setEnabled(true)
    }

    fun clearNumber() {
        // The watcher sees this change and, when enabled, passes the dial code alone to setNumber.
        binding.phoneField.setText("")
    }

    fun setCountry(country: Country) {
        binding.codeSpinner.selectItem(country)
    }

    override fun setEnabled(enabled: Boolean): Unit = let {
        // Passes the flag on to the spinner and the field.
        binding.codeSpinner.setEnabled(enabled)
        binding.phoneField.setEnabled(enabled)
    }

    fun setHideKeyboard(value: Boolean) {
        this.hideKeyboard = value
    }

    fun setMandatory(isMandatory: Boolean) {
        // An unchanged value returns early, so visibility is not set again.
        if (mandatory == isMandatory) {
            return
        }
        mandatory = isMandatory
        if (isMandatory) {
            binding.mandatoryLabel.setVisibility(VISIBLE)
        } else {
            binding.mandatoryLabel.setVisibility(GONE)
        }
    }

    fun setReadonly(isReadonly: Boolean) {
        if (readonly == isReadonly) {
            return
        }
        if (isReadonly) {
            // Focus is cleared before the field becomes unfocusable, so the focused colors do not
            // stay.
            clearFocus()
            binding.phoneField.setInputType(InputType.TYPE_NULL)
            binding.phoneField.setFocusable(false)
        } else {
            // Unlocking sets only focusable in touch mode, the setting needed for the field to
            // take touch focus again.
            binding.phoneField.setInputType(InputType.TYPE_CLASS_NUMBER)
            binding.phoneField.setFocusableInTouchMode(true)
        }
        // Set last, so the clearFocus above still runs while readonly is false.
        this.readonly = isReadonly
    }

    /**
     * Only the label and the underline change color. The error colors stay until a focus change or
     * clearFocus applies another style.
     */
    fun applyErrorStyle() {
        val color = BilletUtils.getColorValue(getContext(), R.color.inputLabelError)
        binding.labelText.setTextColor(color)
        binding.underline.setBackgroundColor(color)
    }

    companion object AdapterBind {
        /**
         * BindingAdapter для числа
         */
        @JvmStatic
        @BindingAdapter("number")
        fun setNumberBinding(view: InputPhoneDivided, number: String?) {
            // Compares digits only, so "+1 555" and "1555" count as equal. Skipping equal values
            // keeps the value that inverse binding reads back from calling setNumber again.
            if (BilletUtils.getNumbers(number) != BilletUtils.getNumbers(view.number)) {
                view.setNumber(number)
            }
        }

        /**
         * BindingAdapter для видимости
         */
        @JvmStatic
        @BindingAdapter("hidden")
        fun setHiddenBinding(view: InputPhoneDivided, isHidden: Boolean?) {
            if ((isHidden != null) && (isHidden != view.hidden)) {
                view.hidden = isHidden
                // INVISIBLE keeps the view's space in the layout while it is hidden.
                BilletUtils.setVisibilityAnimated(view, if (isHidden) INVISIBLE else VISIBLE)
            }
        }

        /**
         * BindingAdapter только для чтения
         */
        @JvmStatic
        @BindingAdapter("readonly")
        fun setReadonlyBinding(view: InputPhoneDivided, isReadonly: Boolean?) {
            // A null value is ignored, and an unchanged one is skipped.
            if ((isReadonly != null) && (isReadonly != view.readonly)) {
                view.setReadonly(isReadonly)
            }
        }

        /**
         * BindingAdapter для слушателя изменения
         */
        @JvmStatic
        @BindingAdapter("app:numberAttrChanged")
        fun setNumberAttrChanged(view: InputPhoneDivided, listener: InverseBindingListener) {
            // The listener is called at the end of each setNumber.
            view.numberChangeListener = listener
        }

        @JvmStatic
        @InverseBindingAdapter(attribute = "number")
        fun getNumberAttr(view: InputPhoneDivided): String {
            // Gives an empty string instead of null when no country was found.
            return view.number ?: ""
        }
    }
}
