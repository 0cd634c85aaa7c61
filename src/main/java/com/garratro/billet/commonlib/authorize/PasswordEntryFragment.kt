/*
 * Builds the password-restore screen from a header that shows the formatted login with a back
 * action, plus a child ContentRestorePassword that does the restore work. onAttach resolves the
 * AppView host, onCreate builds the display string from ProfileStore, and onCreateView renders the
 * header and installs the child. The child reports back through the FromContentResetPassword
 * methods, which turn into host messages, navigation or the credential hand-off.
 */
package com.garratro.billet.commonlib.authorize

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.selection.AppView
import app.data.ProfileStore
import com.garratro.billet.commonlib.PassengerFormFragment
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.control.HeaderEntrance
import com.garratro.billet.commonlib.databinding.FragmentContainerBinding
import com.garratro.billet.commonlib.utils.StringPair
import dagger.hilt.android.AndroidEntryPoint
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import javax.inject.Inject

/**
 * Hosts the password-restore content and forwards its callbacks to the AppView host.
 */
@AndroidEntryPoint
class PasswordEntryFragment : Hilt_PasswordEntryFragment(), ContentRestorePassword.FromContentResetPassword {
    private lateinit var binding: FragmentContainerBinding
    private lateinit var mListener: AppView
    @Inject lateinit var repoLogin: ProfileStore
    private lateinit var loginDisplay: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked first, then the parent fragment. If neither implements
        // AppView, attach throws.
        mListener = if (context is AppView) {
            context
        } else if (parentFragment is AppView) {
            parentFragment as AppView
        } else {
            throw RuntimeException(PasswordEntryFragment::class.java.simpleName
                    + " can be attached only to " + AppView::class.java.simpleName + " implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The raw value is stored first so it remains if parsing throws. With a null default
        // region, parse needs the leading '+' added here, so 15551234567 becomes +15551234567 and
        // formats as +1 555-123-4567.
        loginDisplay = repoLogin.getFirstName()
        try {
            val utils = PhoneNumberUtil.createInstance(requireContext())
            val phone = utils.parse("+" + repoLogin.getFirstName(), null)
            loginDisplay = utils.format(phone, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        } catch (iex: Exception) {
            // The unformatted login is shown then
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentContainerBinding.inflate(inflater)
        // For Arabic the spaces become non-breaking and '+' is replaced by a space
        val fixLogin = "ar" == getString(R.string.locale_language)
        val login = if (fixLogin) loginDisplay.replace(' ', '\u00a0').replace('+', ' ') else loginDisplay
        val rootContainer = binding.root.findViewById<View>(R.id.header_container)
        val message = getString(R.string.header_restore_password, login)
        // The header's back action goes to the host, not to the child content.
        HeaderEntrance(rootContainer, message, Runnable { mListener.fromFragmentRestorePasswordBack() })
        val transaction = childFragmentManager.beginTransaction()
        // Runs on every view creation, so a recreated view gets a fresh ContentRestorePassword in
        // place of the previous child.
        transaction.replace(binding.containerContent.id, ContentRestorePassword.newInstance(true))
        transaction.commit()
        return binding.root
    }

    override fun showMessage(msg: String) {
        mListener.showMessage(msg)
    }

    override fun showError(msg: String) {
        mListener.showError(msg)
    }

    override fun showMessageActionSticky(text: String, action: Runnable) {
        mListener.showMessageActionSticky(text, action)
    }

    override fun fromContentResetPassword_openRegister(backToLogin: Boolean) {
        mListener.openFragment(mListener.getFragmentRegister(backToLogin), true, false)
    }

    override fun onRestoreConfirmed() {
        // Confirming the restore opens a new passenger form through the host.
        mListener.openFragment(PassengerFormFragment.newInstance(), true, false)
    }

    override fun onPasswordRestored(password: String, tokens: StringPair) {
        // The login half of the credentials is read again from ProfileStore, unformatted, and is
        // paired with the new password and the tokens.
        mListener.fromFragmentCredentialsReady(StringPair.of(repoLogin.getFirstName(), password), tokens)
    }

    companion object {
        fun newInstance(): PasswordEntryFragment {
            return PasswordEntryFragment()
        }
    }
}
