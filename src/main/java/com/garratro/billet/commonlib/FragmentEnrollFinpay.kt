/*
 * Drives a mobile-number enrollment screen. The number typed is live-formatted and checked as a
 * possible mobile number under a fixed country calling code. Submitting loads the user profile,
 * saves it back with that number as its phone, then asks the server for the registration status.
 * The status code either finishes enrollment, opens a web payment dialog, or first opens a masked
 * code-entry dialog whose confirmation leads to that payment dialog; the payment result link is
 * then fetched to confirm. Every failure goes through showErrorState, every success through
 * onEnrollSuccess, and stored NFC tags loaded with the view can also complete enrollment straight
 * away.
 */
package com.garratro.billet.commonlib

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import appeal.NetworkResult
import app.selection.AppView
import com.garratro.billet.commonlib.control.CommonButtonRightIcon
import com.garratro.billet.commonlib.control.HeaderBar
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.data.rest.tron.Response_Registration
import com.garratro.billet.commonlib.databinding.LoginNumberBinding
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject
import app.nfc.tag.NfcTagStore

@AndroidEntryPoint
class FragmentEnrollFinpay : Hilt_FragmentEnrollFinpay(), InputMaskedNumberDialog.Listener,
    DialogWebPayment.FromDialogWebPayment {
    /**
     * Host contract, set in onAttach; all messages, errors, feedback, logout and the done
     * navigation go through it.
     */
    private lateinit var mListener: AppView
    /**
     * Created in onCreate, so it exists before the view and its text watcher do.
     */
    private var phoneUtil: PhoneNumberUtil? = null
    /**
     * Holds the field's input type while onSubmit locks it with TYPE_NULL, so showErrorState can
     * restore it; it stays 0 until the first submit.
     */
    private var savedInputType = 0
    /**
     * These view references are set in onCreateView and used with !!, so every method touching
     * them must run only after the view exists.
     */
    private var phoneInput: EditText? = null
    private var continueButton: CommonButtonRightIcon? = null
    private var doneButton: CommonButtonRightIcon? = null

    /**
     * Injected by Hilt and read only by loadTags.
     */
    @Inject
    lateinit var repoTags: NfcTagStore

    /**
     * Skipping or dismissing the code dialog ends the attempt quietly: showErrorState shows
     * nothing for a null message but still unlocks the field and re-enables continue.
     */
    override fun onInputSkipped(taskId: Int, value: Bundle?) {
        showErrorState(null)
    }

    override fun onInputDismissed(taskId: Int, value: Bundle?) {
        showErrorState(null)
    }

    /**
     * Returns null for every input, so the dialog accepts any code as entered.
     */
    override fun validateInput(taskId: Int, input: String?, additionalValue: Bundle?): String? {
        return null
    }

    /**
     * Called by the code dialog opened for status 2000600; additionalValue is the captchaValues
     * bundle built there, with the partner reference under FP_NUMBER_KEY and the login under
     * FP_LOGIN_KEY.
     */
    override fun onInputSubmitted(taskId: Int, input: String?, additionalValue: Bundle?) {
        val callback: ApiClient.ResultCallback<Response_Registration> =
            ApiClient.ResultCallback<Response_Registration> { response, exception ->
                onRegistrationResult(
                    additionalValue,
                    response,
                    exception
                )
            }
        // Without the bundle there is no reference to confirm, so no request is sent.
        if (additionalValue == null) {
            return
        }
        // The same bundle is passed on to onRegistrationResult so the login can travel into the
        // payment dialog.
        ApiClient.getInstance().confirmRegistration(
            additionalValue.getString(FP_NUMBER_KEY),
            input,
            callback
        )
    }

    /**
     * The warning is the only message here, because showErrorState gets null and shows no error of
     * its own.
     */
    override fun onCancelled() {
        mListener.showWarning(R.string.msg_fp_register_cancelled)
        showErrorState(null)
    }

    /**
     * value is the transit bundle built in openPaymentUrl; its "url" entry is the payment link
     * opened earlier, and its login reaches onUrlResult. The cancelled flag is not read here.
     */
    override fun onPaymentResult(itemId: Int, cancelled: Boolean, value: Bundle?) {
        val callback: ApiClient.ResultCallback<Response_Registration> =
            ApiClient.ResultCallback<Response_Registration> { response, exception ->
                onUrlResult(
                    value,
                    response,
                    exception
                )
            }
        val api: ApiClient = ApiClient.getInstance()
        // With no bundle or no "url" entry, no request is made and the screen is left as it is.
        if (value != null) {
            val url: String? = value.getString("url")
            if (url != null) {
                api.fetchEventsByLink(url, callback)
            }
        }
    }

    /**
     * Runs only after the profile was saved with the new number; fpLogin rides along in the
     * callback so each follow-up step knows the number.
     */
    private fun checkRegistration(fpLogin: String) {
        val callback: ApiClient.ResultCallback<Response_Registration> =
            ApiClient.ResultCallback<Response_Registration> { response, exception ->
                onRegistrationChecked(
                    fpLogin,
                    response,
                    exception
                )
            }
        ApiClient.getInstance().checkRegistration(callback)
    }

    private fun onRegistrationChecked(
        fpLogin: String,
        response: Response_Registration?,
        exception: RequestException?
    ) {
        // The answer can arrive after the fragment is detached; getString and requireContext would
        // then throw, so the result is dropped.
        if (getContext() == null) {
            return
        }
        // The server's own message is preferred; the generic error is used only when there is no
        // exception text to show.
        if (exception != null || response == null) {
            showErrorState(
                exception?.getDisplayMessage(requireContext()) ?: getString(
                    R.string.error_fp_bad_operation
                )
            )
            return
        }
        val code: String? = response.code
        if (code != null) {
            // Only these three codes lead anywhere; any other code, like a null code, ends with
            // the generic error.
            when (code) {
                "2000800" -> {
                    // Code 2000800 with success true completes enrollment; with success false the
                    // number is reported as already registered, shown in normalized form.
                    if (response.success) onEnrollSuccess(fpLogin)
                    else showErrorState(
                        getString(
                            R.string.error_num_login_registered,
                            BilletUtils.normalizePhoneWithContext(requireContext(), fpLogin)
                        )
                    )
                }

                "2000700" -> {
                    // Code 2000700 goes straight to the card step in the payment web dialog.
                    val link: String = response.link
                    openPaymentUrl(link, fpLogin)
                }

                "2000600" -> {
                    // Code 2000600 needs response.data for the partner reference; without it the
                    // flow stops with the generic error.
                    if (response.data == null) {
                        // Invalid response
                        showErrorState(getString(R.string.error_fp_bad_operation))
                        return
                    }
                    val captchaValues: Bundle = Bundle()
                    captchaValues.putString(
                        FP_NUMBER_KEY,
                        response.data.partnerReferenceNo
                    )
                    captchaValues.putString(FP_LOGIN_KEY, fpLogin)
                    // Task id 1; the mask "### ###", its placeholder "#" and captchaValues are
                    // passed as given, and captchaValues comes back to onInputSubmitted as
                    // additionalValue.
                    InputMaskedNumberDialog.Companion.show(
                        getChildFragmentManager(),
                        1,
                        getString(R.string.msg_fp_enter_code),
                        getString(R.string.hint_fp_code_from_image),
                        getString(R.string.action_enter_fp_code),
                        "### ###",
                        "#",
                        "",
                        true,
                        captchaValues
                    )
                }

                else -> showErrorState(getString(R.string.error_fp_bad_operation))
            }
        } else {
            showErrorState(getString(R.string.error_fp_bad_operation))
        }
    }

    /**
     * Confirms the entered code: only code 2000400 counts as success, so any other code ends in an
     * error even when no exception was raised.
     */
    private fun onRegistrationResult(
        finPayValues: Bundle?,
        response: Response_Registration?,
        exception: RequestException?
    ) {
        if (getContext() == null) {
            return
        }
        if (exception != null || response == null || "2000400" != response.code) {
            showErrorState(
                exception?.getDisplayMessage(requireContext()) ?: getString(
                    R.string.error_fp_bad_operation
                )
            )
            return
        }
        // On success the returned link opens the payment dialog with the login carried in the
        // bundle; with no bundle nothing further happens.
        if (finPayValues != null) {
            val link: String = response.link
            openPaymentUrl(link, finPayValues.getString(FP_LOGIN_KEY))
        }
    }

    /**
     * Last step of the payment route: the success flag alone decides the outcome.
     */
    private fun onUrlResult(
        finPayValues: Bundle?,
        response: Response_Registration?,
        exception: RequestException?
    ) {
        if (getContext() == null) {
            return
        }
        if (exception != null || response == null || !response.success) {
            showErrorState(
                exception?.getDisplayMessage(requireContext()) ?: getString(
                    R.string.error_fp_bad_operation
                )
            )
            return
        }
        // A null bundle gives "" as the number stored by onEnrollSuccess.
        onEnrollSuccess((if (finPayValues == null) "" else finPayValues.getString(FP_LOGIN_KEY))!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        phoneUtil = PhoneNumberUtil.createInstance(BilletApp.getContext())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is looked up first as the context, then as the activity; anything else throws,
        // so this fragment only ever runs under an AppView host.
        mListener =
            if (context is AppView) context else if (activity is AppView) activity as AppView else throw RuntimeException(
                FragmentEnrollFinpay::class.java.getSimpleName() + " can be attached only to " + AppView::class.java.getSimpleName() + " implementation."
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: LoginNumberBinding = LoginNumberBinding.inflate(inflater)
        // Menu clicks from the header bar are routed to onOptionsItem.
        HeaderBar(
            binding.root.findViewById(R.id.header),
            getString(R.string.title_enroll_carrier_finpay)
        ).setMenu(R.menu.menu_enroll_finpay) { itemId: Int ->
            onOptionsItem(
                itemId
            )
        }

        continueButton = binding.enrollButton
        // Continue stays disabled until the watcher finds a possible mobile number.
        continueButton!!.setEnabled(false)
        continueButton!!.setOnClickListener(submitClickListener)
        phoneInput = binding.numberText
        // The NEXT action is caught in onEditorAction, which only drops focus and hides the
        // keyboard.
        phoneInput!!.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        phoneInput!!.setOnEditorActionListener(TextView.OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            this.onEditorAction(
                v,
                actionId,
                event
            )
        })
        phoneInput!!.addTextChangedListener(phoneWatcher)
        doneButton = binding.loginButton
        doneButton!!.setOnClickListener(View.OnClickListener { v: View ->
            this.onDoneClick(
                v
            )
        })
        // Done stays disabled until onEnrollSuccess enables it.
        doneButton!!.setEnabled(false)

        // The support email is shown underlined and, when tapped, opens the host's feedback flow.
        val email = AppSettings.getInstance().getSupportEmail()
        binding.contactEmail.setText(email)
        BilletUtils.underlineText(binding.contactEmail)
        binding.contactEmail.setOnClickListener(View.OnClickListener { v: View ->
            this.onSupportClick(
                v
            )
        })

        // Runs in the view lifecycle scope, so it is cancelled with the view; a stored tag can
        // complete enrollment before the user types anything.
        loadTags()
        return binding.root
    }

    private val phoneWatcher: TextWatcher = PhoneTextWatcher()

    /**
     * Checks and reformats the field on each edit; writing the formatted text back re-enters
     * afterTextChanged, which selfChanging absorbs.
     */
    private inner class PhoneTextWatcher : TextWatcher {
        // True only between this watcher's own setText and the callback that call triggers; that
        // pass just moves the cursor to the end, so reformatting cannot loop.
        private var selfChanging = false
        // Last text this watcher formatted, compared on the next pass to skip repeat work.
        private var lastText: String? = null
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        @SuppressLint("SetTextI18n")
        override fun afterTextChanged(s: Editable) {
            if (selfChanging) {
                selfChanging = false
                phoneInput!!.setSelection(s.length)
                return
            }
            // An empty field disables continue and skips formatting altogether.
            if (TextUtils.isEmpty(s)) {
                continueButton!!.setEnabled(false)
                return
            }

            val str = s.toString()
            val digits = BilletUtils.getNumbers(str)

            var phone: Phonenumber.PhoneNumber? = null
            try {
                // Only digits are parsed, prefixed with "+" and the calling code, so no region is
                // needed; digits "812345" become "+62812345".
                phone = phoneUtil!!.parse("+" + COUNTRY_CODE_PREFIX + digits, null)
            } catch (e: NumberParseException) {
                // Not a parseable number yet
            }
            // A number that cannot yet be parsed leaves the button state unchanged.
            if (phone != null) {
                continueButton!!.setEnabled(
                    phoneUtil!!.isPossibleNumberForType(phone, PhoneNumberUtil.PhoneNumberType.MOBILE)
                )
            }

            val previous = lastText
            // The pass is skipped when the current text equals the digits-only form of the last
            // formatted text.
            if (previous != null && BilletUtils.getNumbers(previous) == str) return
            lastText = str
            // Format the number with the country code, then drop the code again
            val formatter = phoneUtil!!.getAsYouTypeFormatter(Locale.getDefault().getCountry())
            // Feeding "+", "6", "2" first makes the formatter group the following digits as an
            // international number under that calling code.
            formatter.inputDigit('+')
            formatter.inputDigit('6')
            var masked = formatter.inputDigit('2')
            // ':' comes right after '9' in character order, so only '0' to '9' reach the
            // formatter.
            for (ch in digits.toCharArray()) if (ch >= '0' && ch < ':') masked = formatter.inputDigit(ch)
            // The calling code is cut from the formatted result, so the field shows only the local
            // part.
            masked = masked.replace("+62", "")
            val untrimmed = masked
            // Trim leading and trailing whitespace and control characters
            var startIdx = 0
            var endIdx = untrimmed.length - 1
            var leadingTrimmed = false
            // Works like String.trim(): startIdx moves past leading characters with code up to
            // space, then endIdx walks back over trailing ones, which drops any space left where
            // "+62" was removed.
            while (startIdx <= endIdx) {
                val padding = (if (leadingTrimmed) untrimmed[endIdx] else untrimmed[startIdx]).code <= ' '.code
                if (!leadingTrimmed) {
                    if (padding) startIdx++
                    else leadingTrimmed = true
                } else {
                    if (padding) endIdx--
                    else break
                }
            }
            masked = untrimmed.subSequence(startIdx, endIdx + 1).toString()
            // Text is written back only when it differs, since each setText fires this watcher
            // again.
            if (masked != str) {
                selfChanging = true
                phoneInput!!.setText(masked)
            }
        }
    }

    private val submitClickListener = View.OnClickListener { v: View ->
        this.onSubmit(
            v
        )
    }

    /**
     * The login is the calling code plus the field's digits, so "812 345" becomes "62812345". The
     * chain runs fetchUserProfile, onProfileLoaded, editUserProfile, onNumberSubmitted, then
     * checkRegistration.
     */
    private fun onSubmit(v: View?) {
        val fpLogin = COUNTRY_CODE_PREFIX + BilletUtils.getNumbers(
            phoneInput!!.getText().toString()
        )
        val callbackProfileUpdate: ApiClient.ResultCallback<Void> =
            ApiClient.ResultCallback<Void> { result, exception ->
                onNumberSubmitted(
                    fpLogin,
                    result,
                    exception
                )
            }
        val callbackProfileLoaded: ApiClient.ResultCallback<UserProfile> =
            ApiClient.ResultCallback<UserProfile> { profile, exception ->
                onProfileLoaded(
                    fpLogin,
                    callbackProfileUpdate,
                    profile,
                    exception
                )
            }

        BilletUtils.hideKeyboard(phoneInput)

        // The input type must be saved before TYPE_NULL locks the field, or showErrorState would
        // restore the locked type.
        savedInputType = phoneInput!!.getInputType()
        phoneInput!!.setInputType(InputType.TYPE_NULL)
        continueButton!!.showProgress()

        // Load the profile, then save it back with the FinPay number
        ApiClient.getInstance().fetchUserProfile(callbackProfileLoaded)
    }

    private fun onNumberSubmitted(
        fpLogin: String,
        result: Void?,
        exception: RequestException?
    ) {
        if (getContext() == null) {
            return
        }
        // Server code 12 is reported as the number already being registered; other errors show
        // their own text, and success moves on to checkRegistration.
        if (exception != null && exception.serverCode == 12) {
            showErrorState(
                getString(
                    R.string.error_num_login_registered,
                    BilletUtils.normalizePhoneWithContext(requireContext(), fpLogin)
                )
            )
        } else if (exception != null) {
            showErrorState(exception.getDisplayMessage(requireContext()))
        } else {
            checkRegistration(fpLogin)
        }
    }

    private fun onProfileLoaded(
        fpLogin: String,
        callbackProfileUpdate: ApiClient.ResultCallback<Void>,
        profile: UserProfile?,
        exception: RequestException?
    ) {
        if (getContext() == null) {
            return
        }
        if (exception != null || profile == null) {
            showErrorState(
                exception?.getDisplayMessage(requireContext()) ?: getString(
                    R.string.error_fp_bad_operation
                )
            )
            return
        }
        // The loaded profile is sent back with only its phone replaced by fpLogin.
        profile.phone = fpLogin

        ApiClient.getInstance().editUserProfile(profile, callbackProfileUpdate)
    }

    /**
     * A null result ends quietly; an error result is localized and shown by the host.
     */
    private fun loadTags(): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            val apiResult = repoTags.getAllTags() ?: return@launch
            when (apiResult) {
                is NetworkResult.ErrorResult -> {
                    mListener.let {
                        val context = requireContext()
                        val msg = apiResult.localize(context)
                        it.showError(msg)
                    }
                }

                is NetworkResult.SuccessResult -> {
                    // Tags with a null or blank uid are passed over, and the first usable tag's
                    // alias is taken as the number.
                    val tags = apiResult.payload as List<NfcTag>
                    tags.forEach {
                        val uid = it.uid ?: return@forEach
                        if (uid.isBlank()) return@forEach
                        val finPayNumber: String = it.alias ?: ""
                        var phoneFromTag: String
                        // A leading "62" is removed for display, so alias "62812" shows "812"
                        // while the full alias is stored; setText also runs the watcher.
                        phoneFromTag = if (finPayNumber.startsWith("62")) {
                            finPayNumber.substring(2)
                        } else {
                            finPayNumber
                        }
                        phoneInput!!.setText(phoneFromTag)

                        onEnrollSuccess(finPayNumber)

                        // Ends the coroutine after the first usable tag, so later tags are
                        // ignored.
                        return@launch
                    }
                }
            }
        }
    }

    /**
     * Returns true in every case, marking the item as handled; without a context nothing else is
     * done.
     */
    private fun onOptionsItem(itemId: Int): Boolean {
        if (getContext() == null) {
            return true
        }
        if (itemId == R.id.action_feedback) {
            // The same feedback call as onSupportClick, except that the sixth argument here is
            // true.
            mListener.sendFeedback(
                null,
                null,
                "27428 v5.18712.demobush - com.demobus.android.afch",
                true,
                true,
                true,
                true,
                true
            )
        } else if (itemId == R.id.action_logout) {
            mListener.fromFragmentLogoutUser(false)
        }
        return true
    }

    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            phoneInput!!.clearFocus()
            BilletUtils.hideKeyboard(phoneInput)
        }
        // Returning false leaves the action to the default editor handling as well.
        return false
    }

    private fun onDoneClick(v: View?) {
        mListener.fromFragmentEnrollDone(true)
    }

    private fun onSupportClick(v: View?) {
        mListener.sendFeedback(
            null,
            null,
            "27428 v5.18712.demobush - com.demobus.android.afch",
            true,
            true,
            false,
            true,
            true
        )
    }

    /**
     * Common failure exit: clears the stored number, shows the message only when it is not blank,
     * re-enables continue and restores the saved input type.
     */
    private fun showErrorState(message: String?) {
        SecureSettings.setString(
            BilletApp.KEY_FINPAY_NUMBER,
            ""
        )  // Clear the stored FinPay number
        if (message != null && !message.isBlank()) {
            mListener.showError(message)
        }
        continueButton!!.setEnabled(true)
        phoneInput!!.setInputType(savedInputType)
    }

    /**
     * Locks the field, hides continue, enables done and stores the number passed in, which is the
     * full login including the calling code.
     */
    private fun onEnrollSuccess(number: String) {
        mListener.showMessage(R.string.msg_fp_register_success)

        doneButton!!.setEnabled(true)
        phoneInput!!.setInputType(InputType.TYPE_NULL)
        BilletUtils.setVisibilityAnimated(continueButton, View.INVISIBLE)
        SecureSettings.setString(BilletApp.KEY_FINPAY_NUMBER, number)
    }

    private fun openPaymentUrl(url: String, login: String?) {
        // The success URL is built from the effective host URL and the fail URL comes from
        // BilletUtils; both are passed to the dialog as its positive and negative URLs.
        val callbackUrl =
            AppSettings.getInstance().getEffectiveHostUrl() + "/api/finpay/user/registration/callback?code"
        // This transit bundle comes back to onPaymentResult as value, carrying the link and the
        // login.
        val additionalData: Bundle = Bundle()
        additionalData.putString(FP_LOGIN_KEY, login)
        additionalData.putString("url", url)

        DialogWebPayment.Companion.show(
            getChildFragmentManager(),
            url,
            title = getString(R.string.msg_fp_enter_card),
            positiveUrl = callbackUrl,
            negativeUrl = BilletUtils.getFailUrl(),
            transit = additionalData
        )
    }

    companion object {
        /**
         * Keys shared between the dialog bundles and the callbacks that read them back.
         */
        private val FP_NUMBER_KEY: String = "ARG_FP_NUMBER"
        private val FP_LOGIN_KEY: String = "ARG_FP_LOGIN"
        /**
         * Prepended to the digits both for parsing in the watcher and for the login sent in
         * onSubmit.
         */
        private val COUNTRY_CODE_PREFIX: String = "62"

        /**
         * The arguments bundle is left empty; nothing in this fragment reads it.
         */
        fun newInstance(): FragmentEnrollFinpay {
            return FragmentEnrollFinpay().also {
                val args = Bundle()
                it.arguments = args
            }
        }
    }
}
