/*
 * Shows the personal data form, checks the email and both names, stores them in ProfileStore and
 * UserPreferences, and then tells the host AppView that the step is done. The host is taken in
 * onAttach, so every listener call needs the fragment attached to an AppView. onCreateView
 * inflates the binding, sets the three marketing switches from a three-character flags string and
 * wires the header, info and contact links. onActivityCreated then refills typed text from saved
 * state and wires the sign-up and back buttons. Switch changes are saved at once, while the form
 * fields are stored only on a successful submit.
 */
package com.garratro.billet.commonlib.dsk

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.garratro.billet.commonlib.HelpDialog
import app.selection.AppView
import com.garratro.billet.commonlib.control.HeaderEntrance
import com.garratro.billet.commonlib.databinding.RegisterFormBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.TextChangeNotifier
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.data.AppSettings
import app.data.ProfileStore
import app.data.UserPreferences
import com.garratro.billet.commonlib.R

@AndroidEntryPoint
class PersonalDataFragment : HiltBaseFragment(), HelpDialog.HelpDialogListener {
    private lateinit var listener: AppView

    @Inject
    lateinit var repoLogin: ProfileStore

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var config: AppSettings

    private lateinit var binding: RegisterFormBinding

    private val infoClickListener: View.OnClickListener = View.OnClickListener { v -> showInfoDialog(v) }
    private val nextClickListener: View.OnClickListener = View.OnClickListener { v -> validateAndSubmit(v) }
    /**
     * The one checked-change listener serves all three marketing switches, so any toggle rewrites
     * the whole flags string.
     */
    private val checkedChangeListener: CompoundButton.OnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> saveSwitchSettings(buttonView, isChecked) }
    /**
     * Reads the marketing info HTML from a raw resource and shows it in a HelpDialog on the child
     * fragment manager; if readRawText returns null, no dialog appears.
     */
    private fun showInfoDialog(v: View?) {
        val html = BilletUtils.readRawText(
            requireContext(), R.raw.marketing_info
        )
        html?.let {
            HelpDialog.show(
                childFragmentManager , getString(R.string.marketingInfoTitle), it
            )
        }
    }

    // Each marketing switch is stored as one '0'/'1' character of the flags string
    private fun saveSwitchSettings(buttonView: CompoundButton?, isChecked: Boolean) {
        // The string is built from the current state of all three switches, not only from
        // buttonView; for example, only switch 2 on gives "010".
        val marketingObject = StringBuilder()
            .append(if (binding.marketingSwitch1.isChecked) '1' else '0')
            .append(if (binding.marketingSwitch2.isChecked) '1' else '0')
            .append(if (binding.marketingSwitch3.isChecked) '1' else '0')
            .toString()

        settings.marketingFlags = marketingObject
    }

    /**
     * Checks run in this order: email, first name, last name. The first failure shows its error,
     * colours and focuses that field and returns, so nothing is stored and the host is not
     * notified.
     */
    private fun validateAndSubmit(v: View?) {
        // A blank email is accepted only while the confirmation switch is off
        if (!(binding.emailText.text.isBlank() && !binding.confirmEmailSwitch.isChecked) && !BilletUtils.isValidEmail(binding.emailText.text)) {
            listener.showError(R.string.invalidEmail)
            binding.emailText.applyErrorColors()
            binding.emailText.requestEditFocus()
            return
        }
        if (TextUtils.isEmpty(binding.firstNameText.text)) {
            listener.showError(R.string.emptyFirstName)
            binding.firstNameText.applyErrorColors()
            binding.firstNameText.requestEditFocus()
            return
        }
        if (TextUtils.isEmpty(binding.lastNameText.text)) {
            listener.showError(R.string.emptyLastName)
            binding.lastNameText.applyErrorColors()
            binding.lastNameText.requestEditFocus()
            return
        }
        //confirm email
        if (binding.confirmEmailSwitch.isChecked) settings.confirmEmail = binding.emailText.text
        else settings.confirmEmail = null

        // This is reached only after every check passes. Each text goes to its own ProfileStore
        // setter before the host is told to move on.
        repoLogin.setNickname(binding.firstNameText.text)
        repoLogin.setStoredValue(binding.lastNameText.text)
        repoLogin.setPinValue(binding.emailText.text)

        listener.fromFragmentPersonalDataFinished()
    }

    private fun onDskBack() {
        listener.fromFragmentPersonalDataDskBack()
    }

    private fun onContactEmailClick(v: View) {
        sendFeedbackEmail()
    }

    private fun onBackClick(v: View) {
        listener.fromFragmentPersonalDataBack()
    }

    /**
     * Calls the host's sendFeedback with null for the first two arguments, a fixed string and
     * fixed flags, so nothing from the form is passed.
     */
    private fun sendFeedbackEmail() {
        listener.sendFeedback(
            null, null,
            "27428 v5.18712.citybush - com.citybus.android.afch", true,
            true, false, true, true
        )
    }

    /**
     * The context is preferred as the AppView host and the activity is the fallback; if neither
     * implements it, attaching fails with a RuntimeException naming both classes.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppView) {
            listener = context
        } else {
            if (activity !is AppView) {
                throw java.lang.RuntimeException(
                    PersonalDataFragment::class.simpleName + " can be attached only to " +
                            AppView::class.simpleName + " implementation."
                )
            }
            listener = activity as AppView
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RegisterFormBinding.inflate(inflater)
        // The confirm switch follows the email text: blank text hides and unchecks it, and
        // non-blank text shows and checks it, overriding any earlier manual choice each time the
        // notifier fires.
        TextChangeNotifier(binding.emailText.editText) { s ->
            BilletUtils.setVisibilityAnimated(binding.confirmEmailSwitch, if (s.isBlank()) View.INVISIBLE else View.VISIBLE)
            binding.confirmEmailSwitch.isChecked = !s.isBlank()
        }

        // The header's back action goes through onDskBack to a separate host callback from the one
        // used by the bottom back button.
        HeaderEntrance(
            binding.root.findViewById(
                R.id.header
            ), getString(R.string.personalDataTitle)
        ) { this.onDskBack() }

        binding.headerText.setText(BilletUtils.normalizePhoneWithContext(requireContext(), repoLogin.getFirstName()))

        // A stored string of any length other than three is reset to "000", so the index reads
        // below stay in range.
        if (settings.marketingFlags.length != 3) {
            settings.marketingFlags = "000"
        }

        // Any character other than '0' counts as on. Each listener is attached after setChecked,
        // so setting the switches from settings does not write the flags back.
        binding.marketingSwitch1.setChecked(settings.marketingFlags[0] != '0')
        binding.marketingSwitch1.setOnCheckedChangeListener(checkedChangeListener)

        binding.marketingSwitch2.setChecked(settings.marketingFlags[1] != '0')
        binding.marketingSwitch2.setOnCheckedChangeListener(checkedChangeListener)

        binding.marketingSwitch3.setChecked(settings.marketingFlags[2] != '0')
        binding.marketingSwitch3.setOnCheckedChangeListener(checkedChangeListener)

        BilletUtils.underlineText(binding.marketingInfoLink)
        binding.marketingInfoLink.setOnClickListener(infoClickListener)

        val contactEmailView = binding.contactEmail
        // The link shows the configured support address, and tapping it goes through
        // sendFeedbackEmail.
        contactEmailView.setText(config.supportEmailValue)

        BilletUtils.underlineText(contactEmailView)
        contactEmailView.setOnClickListener({ v -> onContactEmailClick(v) })

        return binding.root
    }

    /**
     * Saves the three field texts so that a recreated fragment can refill them in
     * onActivityCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(FIRST_NAME_KEY, binding.firstNameText.text)
        outState.putString(LAST_NAME_KEY, binding.lastNameText.text)
        outState.putString(EMAIL_KEY, binding.emailText.text)
    }

    /**
     * Runs after onCreateView, so the binding exists. Only keys present in the saved bundle
     * overwrite a field, and the sign-up and back buttons are wired here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.getString(FIRST_NAME_KEY)?.let { binding.firstNameText.setText(it) }
        savedInstanceState?.getString(LAST_NAME_KEY)?.let { binding.lastNameText.setText(it) }
        savedInstanceState?.getString(EMAIL_KEY)?.let { binding.emailText.setText(it) }

        binding.signUpButton.setOnClickListener(nextClickListener)
        binding.backButton.setOnClickListener({ v -> onBackClick(v) })
    }

    companion object {
        /**
         * These bundle keys are shared by onSaveInstanceState and onActivityCreated; changing one
         * without the other loses the saved text.
         */
        private const val FIRST_NAME_KEY = "KEY_FIRST_NAME"
        private const val LAST_NAME_KEY = "KEY_LAST_NAME"
        private const val EMAIL_KEY = "KEY_EMAIL"

        fun newInstance(): PersonalDataFragment {
            return PersonalDataFragment()
        }
    }
}
