/*
 * Collects a mobile number from a dial-code spinner and a local-number field, checks it with
 * libphonenumber, and then stores it and hands navigation to the host. The host must implement
 * AppView; it is found in onAttach and receives every navigation, error and feedback call.
 * onCreate builds the PhoneNumberUtil and onCreateView wires the views. Both the sign-in and
 * sign-up buttons go through validatePhone, and they differ only in the host method they call on
 * success. When view state is restored, the fields are refilled from the login held in
 * ProfileStore and the host and version label is rebuilt.
 */
package com.garratro.billet.commonlib.number

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.garratro.billet.commonlib.BilletApp
import app.selection.AppView
import com.garratro.billet.commonlib.control.HeaderEntrance
import com.garratro.billet.commonlib.databinding.AuthEntranceBinding
import com.garratro.billet.commonlib.model.Country
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint
import app.data.ProfileStore
import app.data.UserPreferences
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.Phonenumber
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import javax.inject.Inject
import com.garratro.billet.commonlib.R

@AndroidEntryPoint
class FragmentNumberDsk : Hilt_FragmentNumberDsk() {

    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores the raw text of the local-number
         * field.
         */
        private const val LOGIN_KEY = "KEY_LOGIN"

        fun newInstance() = FragmentNumberDsk()
    }

    private lateinit var binding: AuthEntranceBinding

    /**
     * Built in onCreateView; holds the header whose back action returns control to the host.
     */
    private var snackbar: HeaderEntrance? = null
    /**
     * Created once in onCreate and reused by validatePhone, so it must exist before any button
     * click parses a number.
     */
    private lateinit var mPhu: PhoneNumberUtil
    @Inject
    lateinit var repoLogin: ProfileStore

    @Inject
    lateinit var localSettings: UserPreferences

    /**
     * Assigned in onAttach, so every callback that runs while the fragment is attached can use it.
     */
    private lateinit var mListener: AppView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The attaching context is checked first, then the hosting activity; if neither implements
        // AppView, the fragment fails at once with a RuntimeException instead of at its first host
        // callback.
        mListener = when {
            context is AppView ->
                context
            activity is AppView ->
                (activity as AppView)
            else ->
                throw RuntimeException(FragmentNumberDsk::class.simpleName + " can be attached only to " + AppView::class.simpleName + " implementation.")
        }
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // Building the util here rather than on each validation means it is created only once per
        // fragment instance.
        mPhu = PhoneNumberUtil.createInstance(BilletApp.getContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and assigned here, so the save and restore callbacks below rely on
        // the view having been created first.
        binding = AuthEntranceBinding.inflate(inflater)

        snackbar = HeaderEntrance(
            binding.headerEntrance.root,
            getString(R.string.titleNumberDsk)
        ) {
            mListener.fromFragmentNumberDskBack()
        }

        // Pressing done on the keyboard only hides the keyboard; submitting still needs one of the
        // buttons.
        binding.textNumber.setEditorAction(EditorInfo.IME_ACTION_DONE) {
            BilletUtils.hideKeyboard(binding.textNumber)
        }

        // Fill Country list
        val countries = Country.getAll()
        val frontList = ArrayList<Country>()
        for (c in countries) {
            // Only countries whose dial digits are under four characters are offered; a four-digit
            // dial string such as 1234 is dropped, and the rest are sorted by dial code.
            if (c.dialDigits.length < 4) {
                frontList.add(c)
            }
        }
        frontList.sortWith(Country.comparingDialCode())
        binding.phoneCodeSpinner.setItems(frontList)

        val contactEmail = binding.contactEmail
        contactEmail.text = AppSettings.getInstance().supportEmail
        BilletUtils.underlineText(contactEmail)
        // Tapping the support address hands off to the host's sendFeedback through contactSupport.
        contactEmail.setOnClickListener {
            contactSupport()
        }

        binding.btnSignIn.setOnClickListener {
            submitSignIn()
        }

        binding.btnSignUp.setOnClickListener {
            submitSignUp()
        }
        return binding.root
    }

    /**
     * Returns the dial digits followed by the local digits, with no plus sign. It shows
     * errorInvalidMobile and returns null when no country is selected, parsing fails, or the
     * number is not a possible mobile number.
     */
    private fun validatePhone(): String? {
        val country = binding.phoneCodeSpinner.item
        if (country == null) {
            mListener.showError(R.string.errorInvalidMobile)
            return null
        }

        val dialDigits = BilletUtils.getNumbers(country.dialCodeText)
        var localDigits = BilletUtils.getNumbers(binding.textNumber.text)
        // For dial digits 359, a local entry of 0881234567 becomes 881234567 and is written back
        // to the field with the cursor moved, so 359881234567 is parsed.
        if ("359" == dialDigits && localDigits.startsWith("0")) { // Bulgaria, remove leading Zero
            localDigits = localDigits.substring(1)
            binding.textNumber.setTextAndMoveCursor(localDigits, true)
        }
        val fullPhone = dialDigits + localDigits
        var pn: Phonenumber.PhoneNumber? = null
        try {
            // The leading plus lets the parser read the country code from the number itself, which
            // is why no default region is passed; a parse failure just leaves pn null.
            pn = mPhu.parse("+$fullPhone", null)
        } catch (_: NumberParseException) {
        }
        run {

            // This is only a possible-length check for the mobile type, not full validity, so a
            // well-formed but unassigned number can still pass.
            if (pn != null && mPhu.isPossibleNumberForType(
                    pn,
                    PhoneNumberUtil.PhoneNumberType.MOBILE
                )
            ) {
                return fullPhone
            }
        }
        mListener.showError(R.string.errorInvalidMobile)
        return null
    }

    private fun submitSignIn() {
        binding.textNumber.clearFocus()
        BilletUtils.hideKeyboard(binding.textNumber)
        // loginInProgress is reset to false on every attempt, whether or not validation succeeds.
        localSettings.loginInProgress = false
        val phone = validatePhone()
        if (phone != null) {
            // The validated number is stored in ProfileStore before the host is told to move on;
            // nothing is stored when validation fails.
            repoLogin.setLogin(phone)
            mListener.fromFragmentNumberLogin()
        }
    }

    /**
     * Same steps as submitSignIn; only the host method called on success differs.
     */
    private fun submitSignUp() {
        binding.textNumber.clearFocus()
        BilletUtils.hideKeyboard(binding.textNumber)
        localSettings.loginInProgress = false
        val phone = validatePhone()
        if (phone != null) {
            repoLogin.setLogin(phone)
            mListener.fromFragmentNumberSignUpDsk()
        }
    }

    private fun contactSupport() {
        // Passes fixed arguments to the host; no view state is read.
        mListener.sendFeedback(
            null, null, "27428 v5.18712.acmebush - com.acmebus.android.afch",
            true, true, false, true, true
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(LOGIN_KEY, binding.textNumber.getText())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // splitNumber yields a country and a local part, and each is applied only when present, so
        // a missing part leaves that control unchanged.
        val display = Country.splitNumber(repoLogin.getEmail())
        if (display.first != null) {
            binding.phoneCodeSpinner.selectItem(display.first)
        }
        if (display.second != null) {
            binding.textNumber.setText(display.second)
        }
        var hostText =
            AppSettings.getInstance().getEffectiveHostUrl().replace("https://", "")
        hostText = hostText.replace("http://", "")
        hostText += " / " + mListener.appVersion
        binding.numberHostText.text = hostText
    }
}
