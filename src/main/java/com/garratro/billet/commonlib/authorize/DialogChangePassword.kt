/*
 * Shows a dialog for changing the password: a header with the user's login and, below it, an
 * embedded ContentRestorePassword screen. The dialog reports that screen's result to its host.
 * onAttach finds the host listener, onCreate builds the login text, and onCreateView fills the
 * header and adds the child screen. The child's error and message callbacks are shown in this
 * dialog's own views.
 */
package com.garratro.billet.commonlib.authorize

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.databinding.DialogErrorMessageBinding
import com.garratro.billet.commonlib.utils.StringPair
import app.data.AppSettings
import app.data.ProfileStore
import dagger.hilt.android.AndroidEntryPoint
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil.PhoneNumberFormat
import javax.inject.Inject

@AndroidEntryPoint
class DialogChangePassword : BaseHiltDialogFragment(), ContentRestorePassword.FromContentResetPassword {
    companion object {
        /**
         * The tag is the class's simple name, so the fragment manager can find this dialog by that
         * tag.
         */
        fun show(fm: FragmentManager) {
            DialogChangePassword().show(fm, DialogChangePassword::class.simpleName)
        }
    }


    interface FromDialogChangePassword {
        /**
         * Called with the new password and the received auth tokens
         *
         * @param password new password
         * @param tokens received auth tokens
         */
        fun onPasswordChanged(password: String, tokens: StringPair)
    }

    private lateinit var listener: FromDialogChangePassword

    override fun onRestoreConfirmed() {
    }

    /**
     * The dialog is dismissed first, then the listener that onAttach resolved gets the new
     * password and tokens.
     */
    override fun onPasswordRestored(password: String, tokens: StringPair) {
        dismiss()
        listener.onPasswordChanged(password, tokens)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment, so the activity wins if both
        // implement the interface. If neither does, attaching throws.
        listener = when {
            context is FromDialogChangePassword -> context
            parentFragment is FromDialogChangePassword -> parentFragment as FromDialogChangePassword
            else -> throw RuntimeException(
                "${DialogChangePassword::class.java.simpleName} can be attached only to " +
                        "${FromDialogChangePassword::class.java.simpleName} implementation."
            )
        }
    }

    @Inject
    lateinit var repoLogin: ProfileStore

    @Inject
    lateinit var config: AppSettings

    private lateinit var binding: DialogErrorMessageBinding
    private lateinit var loginDisplay: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
        // The raw value stays as a fallback if phone parsing below fails.
        loginDisplay = repoLogin.getFirstName()
        try {
            val util = PhoneNumberUtil.createInstance(requireContext())
            // The parse uses a "+" prefix and a null region, so the stored digits must include a
            // country code. For example, 447911123456 becomes "+44 7911 123456". Any parse or
            // format exception is swallowed, which keeps the raw value.
            val phone = util.format(
                util.parse("+${repoLogin.getFirstName()}", null),
                PhoneNumberFormat.INTERNATIONAL
            )
            loginDisplay = phone
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogErrorMessageBinding.inflate(inflater)
        val isArabic = "ar" == getString(R.string.current_language)
        // in Arabic the number is kept on one line and shown without the plus sign
        val loginDisplay = if (isArabic) {
            loginDisplay.replace(' ', '\u00A0').replace('+', ' ')
        } else {
            loginDisplay
        }
        binding.dialogHeader.setOnCLoseListener { dismiss() }
        binding.dialogHeader.setText(getString(R.string.change_password_title, loginDisplay))
        // The child screen goes into containerContent and reports back through this dialog's
        // callbacks.
        childFragmentManager.beginTransaction()
            .replace(binding.containerContent.id, ContentRestorePassword.newInstance(false))
            .commit()
        return binding.root
    }

    override fun fromContentResetPassword_openRegister(isRestoring: Boolean) {
    }

    /**
     * Errors from the child screen appear inside the dialog, not in the host.
     */
    override fun showError(msg: String) {
        binding.commonMsgError.setText(msg)
    }

    override fun showMessage(msg: String) {
        binding.commonMsgMessage.setText(msg)
    }

    override fun showMessageActionSticky(text: String, action: Runnable) {
        binding.commonMsgMessage.showSticky(text, action)
    }
}
