/*
 * Runs a password-restore screen: the user requests a one-time code, types it with a new password
 * or chooses a generated one, and submits the reset. The fragment passes taps to
 * AuthorizationViewModel and reacts to its LiveData, where errors, captcha requests, transport
 * choice, countdown text and reset success each open a dialog or call the host. The captcha and
 * transport dialogs call back into this class, which sends the code request again with the tokens
 * they collected. The host is found in onAttach, and the typed text is kept across recreation
 * through the saved-state bundle.
 */
package com.garratro.billet.commonlib.authorize

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.data.AppSettings
import app.data.LocaleOption
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.captcha.DialogCaptcha
import com.garratro.billet.commonlib.databinding.RegisterPasswordBinding
import com.garratro.billet.commonlib.model.settings.AppSettings as GlobalSettings
import com.garratro.billet.commonlib.utils.DialogOtpTransport
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.StringPair
import com.garratro.billet.commonlib.utils.digitsOnly
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ContentRestorePassword : BaseHiltFragment(), DialogOtpTransport.FromDialogOtpTransport,
    DialogCaptcha.Callback, DialogCancelOk.Callback {
    /**
     * Host callbacks; onAttach takes the first implementation it finds, so every result and
     * message of this screen goes through them.
     */
    interface FromContentResetPassword {
        fun onPasswordRestored(password: String, tokenPair: StringPair)
        fun fromContentResetPassword_openRegister(requestedOtp: Boolean = true)
        fun onRestoreConfirmed()
        fun showError(message: String)
        fun showMessage(message: String)
        fun showMessageActionSticky(message: String, action: Runnable)
    }

    @Inject
    lateinit var config: AppSettings

    private val viewModel: AuthorizationViewModel by viewModels()
    private lateinit var binding: RegisterPasswordBinding
    /**
     * Set in onAttach, so every callback from this fragment runs after attachment.
     */
    private lateinit var mListener: FromContentResetPassword

    private var canRegister = false
    private var formattedPhone: String? = null
    /**
     * Not written to saved state, so a recreated fragment generates a new password on first use.
     */
    private var cachedToken: String? = null

    /**
     * Created lazily and then cached, so repeated submits in one fragment instance send the same
     * generated password.
     */
    private val token: String
        get() {
            if (cachedToken == null) {
                cachedToken = DrawableUtils.generateRandomPassword()
            }
            return cachedToken!!
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment, so it wins when both implement the
        // interface; if neither does, attaching fails with a RuntimeException.
        mListener = if (context is FromContentResetPassword) {
            context
        } else {
            if (parentFragment !is FromContentResetPassword) {
                throw RuntimeException("${ContentRestorePassword::class.simpleName} can be attached only to ${FromContentResetPassword::class.simpleName} implementation.")
            }
            parentFragment as FromContentResetPassword
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts as the raw repository value and is replaced only if parsing succeeds; any parse
        // exception leaves the raw value.
        formattedPhone = viewModel.repoLogin.getFirstName()
        try {
            val phoneNumberUtil: PhoneNumberUtil =
                PhoneNumberUtil.createInstance(requireContext())
            // A null region is passed, so the "+" prefix is what lets libphonenumber read the
            // digits as an international number.
            val numberProto = phoneNumberUtil.parse("+${viewModel.repoLogin.getFirstName()}", null)
            formattedPhone =
                phoneNumberUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        } catch (ignored: Exception) {
        }

        // Missing arguments or a missing key both give false.
        canRegister = arguments?.getBoolean(ARG_CAN_REGISTER_KEY) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RegisterPasswordBinding.inflate(inflater)
        // The layout binds to authViewModel LiveData, which updates only once a lifecycle owner is
        // set.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.authViewModel = viewModel

        val hint = config.securityPolicyHintValue
        hint?.let { binding.textPasswordHint.setText(it) }

        // Six '#' placeholders, so the code field takes a six-character code.
        binding.textCode.setMask("######", '#')

        // Keyboard actions move focus from the first password to the second, then to the code, and
        // the code's GO action hides the keyboard.
        binding.textPassword1.setEditorAction(EditorInfo.IME_ACTION_NEXT) { binding.textPassword2.requestEditFocus() }
        binding.textPassword2.setEditorAction(EditorInfo.IME_ACTION_NEXT) { binding.textCode.requestEditFocus() }
        binding.textCode.setEditorAction(EditorInfo.IME_ACTION_GO) { binding.textCode.setKeyboardVisible(false) }
        binding.textCode.setTextEnteredListener { binding.textCode.setKeyboardVisible(false) }

        binding.btnSendCode.setOnClickListener {
            binding.textCode.setKeyboardVisible(false)
            requestOtp(transportValue = null)
        }

        // The switch is shown only when the config allows generated passwords; each toggle also
        // writes its state to the repository through setFlag.
        if (viewModel.config.isAllowGeneratePassword) {
            binding.switchGenerate.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    binding.containerPasswords.expand()
                } else {
                    binding.containerPasswords.collapse()
                }
                viewModel.repoLogin.setFlag(isChecked)
            }
        } else {
            binding.switchGenerate.visibility = View.GONE
        }
        binding.btnRegister.setOnClickListener { submitReset() }

        // The error is cleared after display so that a re-attached observer does not get the same
        // message again.
        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                mListener.showError(error.getMessage(requireContext()))
                viewModel.clearError()
            }
        }
        // A non-null value opens the captcha dialog, whose confirmation returns through
        // onCaptchaConfirmed.
        viewModel.otpRequestState.observe(viewLifecycleOwner) { captchaData ->
            if (captchaData != null) {
                DialogCaptcha.show(childFragmentManager, captchaData)
            }
        }
        // A blank or null timer value clears the countdown label instead of formatting an empty
        // value into R.string.YD.
        viewModel.timerText.observe(viewLifecycleOwner) { timerValue ->
            if (!timerValue.isNullOrBlank()) {
                binding.textTimeout.setText(getString(R.string.YD, timerValue))
            } else {
                binding.textTimeout.text = null
            }
        }
        // A pending value opens the transport dialog; the user's choice returns through
        // onTransportSelected.
        viewModel.captchaPendingState.observe(viewLifecycleOwner) { captchaPending ->
            if (captchaPending != null) {
                DialogOtpTransport.showDialog(
                    childFragmentManager,
                    viewModel.repoLogin.getFirstName(),
                    captchaPending,
                    false
                )
            }
        }
        // Success shows the confirm dialog only when registration is allowed; its answer arrives
        // in fromDialogCancelOkClosed.
        viewModel.resetSuccess.observe(viewLifecycleOwner) { success ->
            if (success && canRegister) {
                showConfirmDialog()
            } else if (success) {
                mListener.showError(getString(R.string.Ld))
            }
        }
        // The sticky message appears only for a transport marked as default.
        viewModel.selectedTransport.observe(viewLifecycleOwner) { selectedTransport ->
            if (selectedTransport != null && selectedTransport.isDefault) {
                val message = getString(R.string.aE, getString(selectedTransport.nameResId))

                mListener.showMessageActionSticky(message) {selectedTransport.getDisplayName(requireContext())}
            }
        }

        // Request the code right away when the settings demand it
        if (GlobalSettings.getInstance().isForceOtpRequest) {
            // This is the only call that sends isRestore as true.
            requestOtp(transportValue = null, isRestore = true)
        }
        return binding.root
    }

    override fun onCaptchaConfirmed(data: AuthorizationViewModel.CaptchaData) {
        // The code is requested again with the captcha answer, its session value and the chosen
        // transport.
        requestOtp(data.captchaText, data.captchaSessionText, data.transport, false)
    }

    override fun fromDialogCancelOkClosed(
        requestId: Int,
        dismissed: Boolean,
        confirmed: Boolean,
        extra: Bundle?
    ) {
        // On confirmation, the first password field and the code are stored in the repository
        // before the host is told to move on.
        if (confirmed) {
            viewModel.repoLogin.setSecondaryToken(binding.textPassword1.text)
            viewModel.repoLogin.setToken(binding.textCode.text)
        }
        // When localizedString("restoreToken", true) returns null, registration opens without a
        // new code request; otherwise the host gets onRestoreConfirmed.
        if (confirmed && config.localizedString("restoreToken", true) == null) {
            mListener.fromContentResetPassword_openRegister(false)
        } else if (confirmed) {
            mListener.onRestoreConfirmed()
        } else {
            // Cancelling or dismissing the dialog shows R.string.Su as an error.
            mListener.showError(getString(R.string.Su))
        }
    }

    override fun onTransportSelected(data: AuthorizationViewModel.CaptchaData) {
        requestOtp(data.captchaText, data.captchaSessionText, data.transport, isRestore = false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved before onCreateView has built the binding, so the field text is saved
        // only once it exists.
        if (!this::binding.isInitialized) return
        outState.putString(PASSWORD1_KEY, binding.textPassword1.text)
        outState.putString(PASSWORD2_KEY, binding.textPassword2.text)
        outState.putString(SMS_CODE_KEY, binding.textCode.text)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // Only keys that are present are restored, so missing ones leave the fields as
            // inflated.
            savedInstanceState.getString(PASSWORD1_KEY)?.let { binding.textPassword1.setText(it) }
            savedInstanceState.getString(PASSWORD2_KEY)?.let { binding.textPassword2.setText(it) }
            savedInstanceState.getString(SMS_CODE_KEY)?.let {
                binding.textCode.setText(
                    it
                )
            }
        }
        // The switch is reset from isLoggedIn() even when there is no saved state.
        binding.switchGenerate.isChecked = viewModel.repoLogin.isLoggedIn()
    }

    /**
     * Validation runs first and returns early on failure; the reset itself runs in the view
     * lifecycle scope, so it is cancelled if the view is destroyed.
     */
    private fun submitReset() {
        val passwordView = binding.textPassword1
        val repeatPasswordView = binding.textPassword2
        val codeView = binding.textCode
        val validated =
            viewModel.validateFields(passwordView, repeatPasswordView, codeView, binding.switchGenerate.isChecked)
        if (!validated) return
        binding.textCode.setKeyboardVisible(false)
        viewLifecycleOwner.lifecycleScope.launch {
            // With the switch on, the cached generated token is sent instead of the typed
            // password.
            val password: String? = if (binding.switchGenerate.isChecked) token else binding.textPassword1.text
            // digitsOnly drops any characters other than digits from the masked code field before
            // it is sent.
            val otpToken = binding.textCode.text.digitsOnly()
            val pair = viewModel.resetPassword(password!!, otpToken)
            // The host is told only when resetPassword returns a token pair; failure shows up
            // through the errorMessage observer instead.
            if (pair != null) {
                mListener.onPasswordRestored(password, pair)
            }
        }
    }

    /**
     * Every parameter has a default, so the send-code button passes only a null transport; the
     * request runs in the view lifecycle scope.
     */
    private fun requestOtp(
        captchaToken: String? = null,
        captchaSessionToken: String? = null,
        transportValue: LocaleOption? = null,
        isRestore: Boolean = false
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.requestOtpChangePassword(captchaToken, captchaSessionToken, transportValue, isRestore)
        }
    }

    private fun showConfirmDialog() {
        // Request id 0 is passed, and fromDialogCancelOkClosed does not check it.
        DialogCancelOk.show(
            childFragmentManager,
            0,
            getString(R.string.Su),
            getString(R.string.Tu),
            getString(R.string.k3),
            false,
            false,
            null
        )
    }

    companion object {
        /**
         * Saved-state keys for the two password fields and the code field.
         */
        private const val PASSWORD1_KEY = "KEY_PASSWORD1"
        private const val PASSWORD2_KEY = "KEY_PASSWORD2"
        private const val SMS_CODE_KEY = "KEY_SMS_CODE"
        private const val ARG_CAN_REGISTER_KEY = "ARG_CAN_REGISTER"

        /**
         * canRegister is stored in the arguments bundle, which survives recreation, and onCreate
         * reads it back.
         */
        fun newInstance(
            canRegister: Boolean
        ): ContentRestorePassword = ContentRestorePassword().apply {
            val args = Bundle()
            args.putBoolean(ARG_CAN_REGISTER_KEY, canRegister)
            arguments = args
        }
    }
}
