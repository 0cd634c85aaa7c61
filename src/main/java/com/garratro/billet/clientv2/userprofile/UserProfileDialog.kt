/*
 * Shows the current user's profile in a dialog, lets the user edit the email, first name and last
 * name, and verifies a changed email with a code. After onCreateView inflates the binding,
 * loadProfile fetches the profile, saves it through UserProfile.save and calls bindProfile, which
 * reads it back and wires the save and code buttons. saveProfile checks the fields and sends the
 * edit; a changed, valid email leads to requestEmailCode and a confirmation dialog. Closing that
 * dialog, or saving without an email change, dismisses this dialog and passes the profile to the
 * listener set in onAttach.
 */
package com.garratro.billet.clientv2.userprofile

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogButtonsBinding2
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import app.data.SearchHistory
import javax.inject.Inject

@AndroidEntryPoint
class UserProfileDialog: HiltInjectedFragment(), DialogCancelOk.Callback {

    companion object  {
        /**
         * Each call creates a fresh instance and uses the class's simple name as the fragment tag.
         */
        fun show(fm: FragmentManager) {
            UserProfileDialog().show(fm, UserProfileDialog::class.simpleName)
        }
    }

    /**
     * Told when the profile is saved; the host activity or the parent fragment implements it.
     */
    interface ProfileUpdateListener {
        /**
         * The only call in this class passes null for manual.
         */
        fun onProfileUpdated(profile: UserProfile, manual: Boolean?)
    }

    @Inject
    lateinit var credsRepo: SearchHistory

    private lateinit var listener: ProfileUpdateListener

    private lateinit var binding: DialogButtonsBinding2

    private lateinit var profile: UserProfile

    /**
     * Holds the email as last bound; after a successful save it is compared with the field to
     * decide whether a verification code is sent.
     */
    private var storedEmail: String? = null

    private fun loadProfile() {
        if (context == null) return

        // Every callback first checks context, because requireContext and the view updates would
        // fail once the fragment is detached.
        ApiClient.getInstance().fetchUserProfile { loadedProfile, error ->
            if (context == null) return@fetchUserProfile

            // The title view is hidden whatever the outcome.
            BilletUtils.setVisibilityAnimated(binding.titleView, View.INVISIBLE)

            if (error != null) {
                binding.messageBar.setText(error.getDisplayMessage(requireContext()))
            } else if (loadedProfile == null) {
                binding.messageBar.setText(R.string.err_account_not_found)
            } else {
                UserProfile.save(loadedProfile)

                // bindProfile reads the profile back through UserProfile.getCurrent() rather than
                // taking loadedProfile directly.
                bindProfile()
            }
        }
    }

    /**
     * Called before each server request and undone by enableButtons when it fails, so the actions
     * cannot fire again while a call is pending.
     */
    private fun disableButtons() {
        binding.primaryText.isEnabled = false
        binding.secondButton.isEnabled = false
        binding.thirdButton.isEnabled = false
    }

    private fun enableButtons() {
        binding.primaryText.isEnabled = true
        binding.secondButton.isEnabled = true
        binding.thirdButton.isEnabled = true
    }
    /**
     * The save button's listener is set only here, so saveProfile, which needs the lateinit
     * profile, cannot run before this assigns it.
     */
    private fun bindProfile() {
        if (context == null) return

        profile = UserProfile.getCurrent()

        storedEmail = profile.email

        binding.primaryText.text = profile.email

        // An unverified email gets the marked label, the time text and a third button that sends a
        // code; a verified one shows the status icon only when isDskStudent holds.
        if (profile.isEmailVerified()) {
            binding.primaryText.setLabel(R.string.email)
            if (UserProfile.getCurrent().isDskStudent()){
            updateVerificationIcon()
            }
        }
        else {
            binding.primaryText.setLabel(R.string.email_with_mark)
            binding.timeText.visibility = View.VISIBLE

            binding.thirdButton.visibility = View.VISIBLE
            binding.thirdButton.setOnClickListener { requestEmailCode() }
        }

        binding.secondaryText.setText(profile.firstName)
        binding.tertiaryText.setText(profile.lastName)

        binding.secondButton.setOnClickListener { saveProfile() }
    }

    private fun updateVerificationIcon() {
        binding.leftLayout.visibility = View.VISIBLE

        // This SecureSettings flag chooses between the verified icon, tinted with the app text
        // colour, and showing the date text.
        if (SecureSettings.getBoolean(BilletApp.KEY_HAS_DSK)) {
            binding.dateText.visibility = View.GONE
            binding.iconImage.setImageResource(R.drawable.ic_symbols_verified_c)
            binding.iconImage.setColorFilter(AppSettings.getInstance().textColor)
        }
        else {
            binding.dateText.visibility = View.VISIBLE
        }
    }

    private fun notifyProfileSaved() {
        // The dialog is dismissed before the listener runs; the listener gets the profile object
        // that was last sent or bound.
        dismiss()

        listener.onProfileUpdated(profile, null)
    }

    private fun saveProfile() {
        if (context == null) return

        // The order of checks is first name, last name, then email. An empty email passes, but a
        // non-empty one must satisfy isValidEmail.
        if (TextUtils.isEmpty(binding.secondaryText.getText())) {
            binding.secondaryText.requestEditFocus()
            binding.secondaryText.applyErrorColors()

            binding.messageBar.setText(R.string.err_account_first_name_required)

            return
        }
        if (TextUtils.isEmpty(binding.tertiaryText.getText())) {
            binding.tertiaryText.requestEditFocus()
            binding.tertiaryText.applyErrorColors()

            binding.messageBar.setText(R.string.err_account_last_name_required)

            return
        }

        // The names are written into profile before the email check, so a rejected email leaves
        // them changed in memory but not saved.
        profile.firstName = binding.secondaryText.getText()
        profile.lastName = binding.tertiaryText.getText()

        if (binding.primaryText.getText().isNotEmpty() && !BilletUtils.isValidEmail(binding.primaryText.getText())) {
            binding.primaryText.requestEditFocus()
            binding.primaryText.applyErrorColors()

            binding.messageBar.setText(R.string.err_account_phone_or_email_invalid)

            return
        }

        profile.email = binding.primaryText.getText()

        // Both params entries are dropped before the edit is sent.
        profile.params?.remove("emailCode")
        profile.params?.remove("vereficatedEmail")

        disableButtons()

        ApiClient.getInstance().editUserProfile(profile) { _, error ->
            if (context == null) return@editUserProfile

            if (error != null) {
                binding.messageBar.setText(error.getDisplayMessage(requireContext()))
                binding.secondButton.isEnabled = true

                enableButtons()
            }
            else {
                UserProfile.save(profile)

                if (storedEmail != binding.primaryText.getText() && BilletUtils.isValidEmail(binding.primaryText.getText())) {
                    requestEmailCode()
                }
                else {
                    notifyProfileSaved()
                }
            }
        }
    }

    /**
     * Also reached from the third button shown for an unverified email. It checks the address
     * again and re-enables the buttons on every failure path.
     */
    private fun requestEmailCode() {
        disableButtons()

        if (!BilletUtils.isValidEmail(binding.primaryText.getText())) {
            binding.primaryText.requestEditFocus()
            binding.primaryText.applyErrorColors()

            binding.messageBar.setText(R.string.err_account_phone_or_email_invalid)

            enableButtons()
            return
        }

        ApiClient.getInstance().sendContactDetailsCode(binding.primaryText.getText(), null, null) { _, error ->
            if (context == null) return@sendContactDetailsCode

            if (error != null) {
                binding.messageBar.setText(error.getDisplayMessage(requireContext()))
                binding.secondButton.isEnabled = true

                enableButtons()
            }
            else {
                // The dialog uses request id 0. Closing it reaches fromDialogCancelOkClosed.
                DialogCancelOk.show(childFragmentManager, 0, getString(R.string.email_verification_title), getString(R.string.email_confirmation_message), getString(R.string.ok), true, false, null)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host context is tried first, then parentFragment. If neither implements the callback,
        // attaching fails.
        listener = if (context is ProfileUpdateListener) context
        else {
            if (parentFragment is ProfileUpdateListener) parentFragment as ProfileUpdateListener
            else throw RuntimeException("${this::class.qualifiedName} can be attached only to ${ProfileUpdateListener::class.qualifiedName} implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MainDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogButtonsBinding2.inflate(inflater)
        binding.firstButton.setOnClickListener { dismiss() }

        // The load runs 100 ms later, after the binding exists; loadProfile checks context again
        // because the fragment may have been detached by then.
        BilletUtils.postDelayed(100) { loadProfile() }

        return binding.root
    }

    override fun fromDialogCancelOkClosed(requestId: Int, viaCancel: Boolean, positive: Boolean, extras: Bundle?) {
        // Every close notifies, whatever the request id, viaCancel or positive.
        notifyProfileSaved()
    }
}
