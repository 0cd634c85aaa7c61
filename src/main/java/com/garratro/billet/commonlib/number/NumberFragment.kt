/*
 * Runs the phone-number step of login. A text watcher reformats the field as the user types, using
 * libphonenumber's as-you-type formatter, and shows the flag of the detected country. The continue
 * button parses the digits and requires a possible mobile number. It stores the number in
 * viewModel.repoLogin, then either passes control to the host's login step or requests an OTP and
 * moves to the authorize step on success. The button's enabled state depends on both loadingState
 * and timerText. A pending captcha opens DialogOtpTransport, whose callback onTransportSelected
 * repeats the OTP request with the chosen transport.
 */
package com.garratro.billet.commonlib.number

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.authorize.AuthorizationViewModel
import com.garratro.billet.commonlib.control.HeaderEntrance
import com.garratro.billet.commonlib.databinding.EditNumberBinding
import com.garratro.billet.commonlib.model.Country
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DialogOtpTransport
import com.garratro.billet.commonlib.utils.digitsOnly
import app.data.AppSettings as AppConfig
import app.selection.AppView
import dagger.hilt.android.AndroidEntryPoint
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil.PhoneNumberType
import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NumberFragment : NumberFragmentBase(), DialogOtpTransport.FromDialogOtpTransport {

    companion object {
        private const val PHONE_KEY_NAME = "KEY_PHONE"
        /**
         * A setting of 2 forces true and 0 forces false. Any other value falls back to the stored
         * secure flag "autoPassword".
         */
        fun isFragmentBFlow(): Boolean {
            return when (AppSettings.getInstance().getAutoPassword()) {
                2 -> true
                0 -> false
                else -> {
                    SecureSettings.getBoolean("autoPassword")
                }
            }
        }

        fun newInstance(): NumberFragment {
            return NumberFragment()
        }
    }

    private lateinit var binding: EditNumberBinding
    private lateinit var listener: AppView
    private lateinit var phoneUtil: PhoneNumberUtil

    @Inject lateinit var config: AppConfig
    private val viewModel: AuthorizationViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is taken from the context or, failing that, the activity. Navigation and error
        // display all go through listener, so any other host is rejected at once.
        if (context is AppView) {
            listener = context
        } else if (activity is AppView) {
            listener = activity as AppView
        } else {
            throw RuntimeException(
                NumberFragment::class.simpleName + " can be attached only to " + AppView::class.simpleName + " implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate so it exists before onCreateView installs the watcher and click
        // handler that use it.
        phoneUtil = PhoneNumberUtil.createInstance(BilletApp.getContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = EditNumberBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Назад
        HeaderEntrance(binding.headerEntrance.root, getString(R.string.wr)) { onBackClick() }

        // Ввод телефона
        binding.editNumber.addTextChangedListener(phoneTextWatcher)
        binding.editNumber.customSelectionActionModeCallback = SelectionCallback()
        // Returning true marks the long press as consumed. Together with SelectionCallback, this
        // keeps editing menus off the field.
        binding.editNumber.setOnLongClickListener { onLongClick(it) }

        // With no stored login, the field is prefilled with the dial digits of the country in
        // local settings, or an empty string if that code isn't found.
        if (viewModel.repoLogin.getEmail().isBlank()) {
            val country = Country.findByIsoCode(viewModel.localSettings.countryCode)?.dialDigits.orEmpty()
            viewModel.repoLogin.setLogin(country)
        }
        binding.editNumber.setText(viewModel.repoLogin.getEmail())
        // Puts the caret after the prefilled text. The setText above has already gone through
        // phoneTextWatcher.
        binding.editNumber.setSelection(binding.editNumber.text.toString().length)
        binding.btnNext.setOnClickListener(continueClickListener)

        // Strips the URL scheme and appends the host-reported app version after " / " for display.
        val host =
            config.baseUrl.replace("https://", "").replace("http://", "") + " / " + listener.getAppVersion()
        binding.textHost.text = host

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the formatted text as shown. onViewStateRestored puts it back after onCreateView,
        // so it overrides the repoLogin prefill.
        outState.putString(PHONE_KEY_NAME, binding.editNumber.text.toString())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        if (savedInstanceState != null) {
            val phoneNumber = savedInstanceState.getString(PHONE_KEY_NAME)
            if (phoneNumber != null) {
                binding.editNumber.setText(phoneNumber)
                binding.editNumber.setSelection(binding.editNumber.text.toString().length)
            }
        }

        viewModel.timerText.observe(viewLifecycleOwner) {
            if (it.isNullOrBlank()) {
                binding.textTimeout.text = null
            } else {
                binding.textTimeout.text = getString(R.string.YD, it)
            }
            // The button is enabled only when not loading and no countdown text is shown. For
            // example, loading false with timer text "0:30" leaves it disabled. The loadingState
            // observer below applies the same rule, so whichever fires last leaves a consistent
            // state.
            binding.btnNext.isEnabled =
                viewModel.loadingState.value != true && (it == null || it.isBlank())
        }

        viewModel.loadingState.observe(
            viewLifecycleOwner
        ) { binding.btnNext.isEnabled = it != true && (viewModel.timerText.value == null || viewModel.timerText.value!!.isBlank()) }
        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            error?.let {
                listener.showError(it.getMessage(requireContext()))
                // Cleared right after showing, since LiveData hands its current value again to
                // observers registered when the view is recreated.
                viewModel.clearError()
            }
        }

        viewModel.captchaPendingState.observe(viewLifecycleOwner) { data ->
            data?.let {
                DialogOtpTransport.showDialog(
                    childFragmentManager,
                    viewModel.repoLogin.getEmail(),
                    it,
                    true
                )
            }
        }
    }

    override fun onTransportSelected(data: AuthorizationViewModel.CaptchaData) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Navigates only when the OTP request with the chosen transport reports success.
            if (viewModel.requestOtp(false, data.transport)) {
                listener.fromFragmentNumberAuthorize()
            }
        }
    }

    // region Click Listener

    private val continueClickListener = View.OnClickListener { onContinueClick(it) }

    // endregion Click Listener

    private fun onContinueClick(view: View) {
        binding.editNumber.clearFocus()
        // Formatting characters are stripped. Parsing with a "+" prefix and a null region makes
        // the leading digits decide the country. A parse failure leaves phoneNumber null and falls
        // through to the error at the end.
        var phone = binding.editNumber.text.toString().digitsOnly()
        val phoneNumber: PhoneNumber? = try {
            phoneUtil.parse("+$phone", null)
        } catch (ignored: NumberParseException) {
            null
        }
        if (phoneNumber != null) {
            if (phoneUtil.isPossibleNumberForType(phoneNumber, PhoneNumberType.MOBILE)) {
                // Drops the first 0 after a leading 966, so "966051234567" becomes "96651234567".
                // The mobile check above used the digits before this change. The corrected number
                // is written back to the field and reformatted by the watcher.
                if (phone.startsWith("9660")) {
                    phone = phone.replaceFirst("9660", "966")
                    val normalized = BilletUtils.normalizePhoneWithContext(requireContext(), phone)
                    binding.editNumber.setText(normalized)
                    binding.editNumber.setSelection(binding.editNumber.text.toString().length)
                }
                BilletUtils.hideKeyboard(binding.editNumber)
                viewModel.repoLogin.setLogin(phone)
                // Chooses between the host's login step and an immediate OTP request.
                if (AppSettings.getInstance().isLoginAllowed(phone)) {
                    listener.fromFragmentNumberLogin()
                } else {
                    // Launched in the view's lifecycle scope, so the request is cancelled if the
                    // view is destroyed first.
                    viewLifecycleOwner.lifecycleScope.launch { requestCode() }
                }
                return
            }
        }
        // Reached when the text can't be parsed or isn't a possible mobile number.
        listener.showError(R.string.dc)
    }

    private fun onBackClick() {
        listener.fromFragmentNumberCommonBack()
    }

    private fun onLongClick(view: View): Boolean {
        return true
    }

    private val phoneTextWatcher: TextWatcher = object : TextWatcher {
        // isSettingText marks the watcher's own setText, so the nested callback only moves the
        // caret to the end. lastText holds the text that was last formatted.
        private var isSettingText = false
        private var lastText: String? = null
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        @SuppressLint("SetTextI18n")
        override fun afterTextChanged(s: Editable) {
            if (isSettingText) {
                isSettingText = false
                binding.editNumber.setSelection(s.length)
                return
            }
            if (TextUtils.isEmpty(s)) {
                return
            }
            val text = s.toString()
            val digits = BilletUtils.getNumbers(text)
            // Uses Country.splitNumber first. If that finds nothing, it falls back to
            // libphonenumber's region for the parsed country code, skipping "ZZ", the library's
            // code for an unknown region.
            var country = Country.splitNumber(digits).first
            var phoneNumber: PhoneNumber? = null
            try {
                phoneNumber = phoneUtil.parse("+$digits", null)
                var userCountry: String? = null
                if (phoneNumber != null) {
                    userCountry = phoneUtil.getRegionCodeForCountryCode(phoneNumber.countryCode)
                }
                if (country == null && userCountry != null && userCountry.length == 2) {
                    if ("ZZ" != userCountry) {
                        country = Country.findByIsoCode(userCountry)
                    }
                }
            } catch (ignored: NumberParseException) {}
            if (country != null) {
                binding.imageFlag.setImageResource(country.flagResId)
            } else {
                binding.imageFlag.setImageDrawable(null)  // очищаем флаг, если номер неполный или не определён
            }
            if (phoneNumber != null) {
                // если номер стал мобильным, прячем клавиатуру
                if (phoneUtil.isPossibleNumberForType(phoneNumber, PhoneNumberType.MOBILE)) {
                    // Hides the keyboard as soon as the typed number is possible as a mobile
                    // number.
                    BilletUtils.hideKeyboard(binding.editNumber)
                }
            }
            // Reformats only when the digits have changed. Deleting just a space or other
            // separator leaves the digits the same, so the edit stays as typed.
            if (lastText == null || BilletUtils.getNumbers(lastText!!) != digits) {
                lastText = text
                val formattingTypingInstance =
                    phoneUtil.getAsYouTypeFormatter(Locale.getDefault().country)
                val rawInput = text
                var phoneNumberInputText = formattingTypingInstance.inputDigit('+')
                for (element in rawInput.toCharArray()) {
                    if (element in '0'..'9') {
                        phoneNumberInputText =
                            formattingTypingInstance.inputDigit(element)
                    }
                }
                if (phoneNumberInputText != text) {
                    // Set before setText, because setText calls afterTextChanged synchronously.
                    // Writing only when the text differs keeps the watcher from looping.
                    isSettingText = true
                    binding.editNumber.setText(phoneNumberInputText)
                }
            }
        }
    }

    private suspend fun requestCode() {
        // Passing a null transport requests the code without a chosen transport. The host moves to
        // the authorize step only on success.
        val isRequestCodeSuccess = viewModel.requestOtp(false, null)
        if (isRequestCodeSuccess) {
            listener.fromFragmentNumberAuthorize()
        }
    }

    // Keeps the text selection menu (copy/paste) from opening on the phone field
    private class SelectionCallback : ActionMode.Callback {
        /**
         * Returning false stops the action mode from starting. The other callbacks then have
         * nothing to handle.
         */
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = false
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false
        override fun onDestroyActionMode(mode: ActionMode) {}
    }
}
