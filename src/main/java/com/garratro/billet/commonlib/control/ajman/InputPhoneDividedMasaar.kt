/*
 * A phone number input that pairs a country-code picker fragment with a text field and keeps a
 * digits-only copy of the full number (dial code plus local part) for two-way data binding. Typed
 * text goes through PhoneTextWatcher, which puts the selected country's dial code in front and
 * hands the result to renderNumber. Picking a dial code or calling setCountry takes the same path.
 * renderNumber splits the number into country and local part, reformats the field, updates the
 * picker and the stored number, and then notifies the inverse binding listener. The picker is
 * added when the view is attached and reports back through onCountryPickerReady; until then the
 * dial code counts as empty.
 */
package com.garratro.billet.commonlib.control.ajman

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.util.component1
import androidx.core.util.component2
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.fragment.app.FragmentManager

import app.di.AppComponentEntryPoint

import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.databinding.CodeContainerBinding
import com.garratro.billet.commonlib.model.Country
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.digitsOnly

import dagger.hilt.android.EntryPointAccessors

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

class InputPhoneDividedMasaar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle), CountryCodeFragment.CountryListener {

    private val binding = CodeContainerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Digits-only full number that getBoundNumber reports; only renderNumber sets it, and it is
     * empty when no country is recognised.
     */
    private var number = ""
    private var listener: Listener? = null
    private var content: CountryCodeFragment? = null
    /**
     * Null in the layout editor; it is only read in renderNumber to choose the default country.
     */
    private val entryPoint = if (isInEditMode) {
        null
    } else {
        EntryPointAccessors.fromApplication(
            BilletApp.getContext(),
            AppComponentEntryPoint::class.java,
        ).getConfig()
    }
    private val logEnabled = true
    private val textWatcher = PhoneTextWatcher()
    private var autoFormat = true
    private lateinit var phoneUtils: PhoneNumberUtil
    private var numberListener: InverseBindingListener? = null
    private var hidden: Boolean = false
    var readonly: Boolean = false
        set(ro) {
            // Acts only on a real change, and drops focus before the field becomes read-only.
            if (field != ro) {
                if (ro) clearFocus()
                binding.phoneEdit.readonly = ro
                field = ro
            }
        }

    init {
        binding.phoneEdit.editText.addTextChangedListener(textWatcher)
    }

    fun interface Listener {
        fun onCountryChanged(masaar: InputPhoneDividedMasaar)
    }

    /**
     * Created on first use and then reused for every validation and formatting call.
     */
    private fun getPhoneUtils(): PhoneNumberUtil {
        if (!this::phoneUtils.isInitialized) {
            phoneUtils = PhoneNumberUtil.createInstance(BilletApp.getContext())
        }
        return phoneUtils
    }

    /**
     * The picker fragment calls this once it exists; from then on renders can select countries in
     * it, and the listener learns a country is available.
     */
    override fun onCountryPickerReady(content: CountryCodeFragment) {
        this.content = content
        listener?.onCountryChanged(this)
    }

    override fun onDialCodeSelected(codeClean: String) {
        // Puts the chosen dial code before the digits already typed, so "44" with "7700 900" in
        // the field is re-rendered as 447700900 under the new country.
        renderNumber("$codeClean${binding.phoneEdit.text.digitsOnly()}")
    }

    private inner class PhoneTextWatcher : TextWatcher {

        private var enabled = true

        fun isEnabled(): Boolean { return enabled }

        fun setEnabled(b: Boolean) {
            enabled = b
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            // Disabled while renderNumber writes the field, so the view's own text change is not
            // processed again.
            if (!enabled) {
                if (logEnabled) BilletUtils.logTrace("----- enabled == false")
                return
            }
            // Empty until the picker is ready, so early input is rendered without a dial code.
            val code = content?.getSelectedCountry()?.dialCodeText ?: ""
            val number = "$code$s"
            if (logEnabled) BilletUtils.logNotice("----- number: $number")
            // The keyboard is hidden once the number looks complete, but the text is re-rendered
            // either way.
            if (autoFormat && isValidNumber(number)) {
                BilletUtils.hideKeyboard(binding.phoneEdit)
            }
            renderNumber(number)
        }

        // South African numbers ("27") are accepted at 11 digits; others when formatting keeps all digits
        private fun isValidNumber(number: String): Boolean {
            val digits = BilletUtils.getNumbers(number)
            // Digit strings shorter than 7 are rejected before any country rule applies.
            if (digits.length < 7) return false
            if (digits.startsWith("27")) return digits.length == 11
            // Accepted only when international formatting keeps exactly the same digits, none
            // dropped or added.
            val formatted = BilletUtils.getNumbers(BilletUtils.formatMobileInternational(getPhoneUtils(), digits))
            return formatted == digits
        }
    }

    fun renderNumber(newNumber: String?) {
        if (logEnabled) BilletUtils.logTrace("----- render: $newNumber")
        textWatcher.setEnabled(false)
        // A null country means the number matched no known dial code.
        val (country, phone) = Country.splitNumber(newNumber)
        if (country != null) {
            val input = country.dialCodeText + phone
            // The number is formatted with its dial code, then the dial code text is removed and
            // the result trimmed, so the field shows only the local part.
            val formatted = BilletUtils.renderPhoneNumber(getPhoneUtils(), input)
                .replace(country.dialCodeText, "")
                .trim { it <= ' ' }
            content?.setSelectedCountry(country)
            binding.phoneEdit.text = formatted
            // Moves the cursor to the end, since replacing the text would otherwise leave it
            // elsewhere.
            binding.phoneEdit.editText.setSelection(formatted.length)
            number = BilletUtils.getNumbers(country.dialCodeText + phone)
        } else {
            // Fallback: select the configured current country if one is found, and clear both the
            // field and the stored number.
            val defCountryCode = if (isInEditMode) "" else entryPoint?.currentCountry?.isoCountryCode
            val defCountry = Country.findByIsoCode(defCountryCode)
            if (defCountry != null) content?.setSelectedCountry(defCountry)
            binding.phoneEdit.text = ""
            number = ""
        }
        // Fired after number is updated, so getBoundNumber returns the new value; the watcher is
        // only turned back on afterwards.
        numberListener?.onChange()
        textWatcher.setEnabled(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The country picker goes into the child fragment manager of the screen holding this view;
        // outside a fragment (a preview, for one) no picker is added.
        val fm = try {
            // findFragment throws when the view has no hosting fragment, which is turned into null
            // here.
            FragmentManager.findFragment<androidx.fragment.app.Fragment>(this).childFragmentManager
        } catch (ex: Exception) {
            null
        }
        if (fm != null) {
            val ft = fm.beginTransaction()
            // replace rather than add, so attaching again swaps in a fresh picker instead of
            // stacking a second one.
            ft.replace(binding.codeContainer.id, CountryCodeFragment.newInstance(this))
            ft.commit()
        }
    }

    fun setCountry(country: Country) {
        // Keeps the text in the field and re-renders it under the new dial code.
        renderNumber(country.dialCodeText + binding.phoneEdit.text)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    companion object {
        @JvmStatic
        @InverseBindingAdapter(attribute = "number")
        fun getBoundNumber(view: InputPhoneDividedMasaar): String {
            return view.number
        }

        @JvmStatic
        @BindingAdapter("hidden")
        fun setHiddenBinding(view: InputPhoneDividedMasaar, isHidden: Boolean?) {
            // Null and unchanged values are ignored; INVISIBLE keeps the view's space in the
            // layout while it is hidden.
            if (isHidden != null && isHidden != view.hidden) {
                view.hidden = isHidden
                BilletUtils.setVisibilityAnimated(view, if (isHidden) View.INVISIBLE else View.VISIBLE)
            }
        }

        @JvmStatic
        @BindingAdapter("app:numberAttrChanged")
        fun setNumberAttrChanged(view: InputPhoneDividedMasaar, listener: InverseBindingListener) {
            view.numberListener = listener
        }

        @JvmStatic
        @BindingAdapter("number")
        fun setBoundNumber(view: InputPhoneDividedMasaar, newNumber: String?) {
            // Compares digits with the stored number, so a value the view has just reported back
            // through binding does not trigger another render and cursor move.
            if (BilletUtils.getNumbers(newNumber) != view.number) {
                view.renderNumber(newNumber)
            }
        }

        @JvmStatic
        @BindingAdapter("readonly")
        fun setBoundReadonly(view: InputPhoneDividedMasaar, newValue: Boolean?) {
            if (newValue != null && newValue != view.readonly) {
                view.readonly = newValue
            }
        }
    }
}
