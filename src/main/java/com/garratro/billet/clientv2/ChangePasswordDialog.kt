/*
 * Runs a dialog that changes the user's password. Three text fields are checked in order, the
 * server is asked to replace the current password with the new one, and on success a fresh token
 * is requested with the new password. The validators fill newPassword and currentPassword, which
 * changePassword later reads with !!, so a full validation pass must succeed before the request
 * starts. A token success opens a child confirmation dialog, and closing that dialog dismisses
 * this one.
 */
package com.garratro.billet.clientv2

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import appeal.AppealApi
import appeal.NetworkResult
import app.data.AppSettings
import app.data.SearchHistory
import com.garratro.billet.clientv2.databinding.PasswordDialogBinding
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject
import auth.AuthResult
import app.token.RepoToken
import java.util.regex.Pattern

/**
 * Hilt injects the four lateinit fields when the fragment attaches, so they are usable from
 * onCreate onward.
 */
@AndroidEntryPoint
internal class ChangePasswordDialog : HiltChangePasswordDialogBase(), DialogCancelOk.Callback {

    /**
     * Assigned in onCreateView, so every helper that touches the views must run after that.
     */
    private lateinit var binding: PasswordDialogBinding

    /**
     * Text of the oldPassword view, stored by validateNewPassword; despite that view's name, it
     * holds the password to set.
     */
    private var newPassword: String? = null
    /**
     * Text of the confirmPassword view, stored by validateCurrentPassword and sent as the password
     * being replaced.
     */
    private var currentPassword: String? = null

    /**
     * Its query is the login for the token request and the phone in the title; on success,
     * subtitle and title receive the new password and the token.
     */
    @Inject
    lateinit var credRepo: SearchHistory

    @Inject
    lateinit var remoteUtils: AppealApi

    @Inject
    lateinit var tokenRemote: RepoToken

    /**
     * Supplies the password regex and the optional policy hint.
     */
    @Inject
    lateinit var config: AppSettings


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PasswordDialogBinding.inflate(inflater)
        // With no hint, the layout's own errorText content stays.
        val password_text = config.securityPolicyHintValue
        if (password_text != null) {
            binding.errorText.setText(password_text)
        }
        return binding.root
    }

    private fun showErrorText(message: String): Unit {
        binding.messageBar.setText(message)
    }

    private fun showErrorById(id: Int): Unit {
        binding.messageBar.setText(id)
    }

    private fun showErrorStickyById(id: Int): Unit {
        binding.messageBar.setTextSticky(id)
    }

    /**
     * Runs in the view's lifecycle scope, so the request is cancelled if the view is destroyed
     * mid-call. The cancel button, which starts this call, is disabled so a second request cannot
     * begin while one is running.
     */
    private fun changePassword(): Job = viewLifecycleOwner.lifecycleScope.launch {
        binding.cancelButton.setEnabled(false)
        val response = remoteUtils.changeOldPassword(currentPassword!!, newPassword!!)
        if (response == null) return@launch
        when (response) {
            is NetworkResult.ErrorResult -> {
                val message = response.localize(requireContext())
                showErrorText(message)
            }

            is NetworkResult.SuccessResult -> {
                // New password commited, update credentials for token
                val tResult = tokenRemote.getToken(credRepo.query, newPassword!!) ?: return@launch
                // Only TokenSuccess moves on. Every other outcome leaves the dialog open with a
                // message so the user can retry.
                when (tResult) {
                    is AuthResult.RemainingAttempts -> {
                        showErrorStickyById(R.string.error_message_login_password_incorrect)
                    }

                    AuthResult.NoConnection -> {
                        showErrorById(R.string.error_message_no_connection)
                    }

                    is AuthResult.ErrorResult -> {
                        // Example: message "Denied" with code 403 shows as "Denied [403]".
                        showErrorText(tResult.message + " [" + tResult.code + "]")
                    }

                    is AuthResult.LockedResult -> {
                        showErrorText(tResult.message)
                    }

                    AuthResult.EmptyResult -> {
                        showErrorById(R.string.error_unknown_error)
                    }

                    is AuthResult.TokenSuccess -> {
                        showConfirmDialog(newPassword!!, tResult.token)
                    }
                }

            }
        }
        // Reached after either result branch, so the user can try again.
        binding.cancelButton.setEnabled(true)
    }

    /**
     * Reads the oldPassword view into newPassword. An empty value only marks the field, while a
     * regex failure also shows a sticky pattern message. Pattern.matches needs the whole string to
     * match, not a substring.
     */
    private fun validateNewPassword(): Boolean {
        newPassword = binding.oldPassword.getText()
        if (TextUtils.isEmpty(newPassword)) {
            binding.oldPassword.requestEditFocus()
            binding.oldPassword.applyErrorColors()
            return false
        }
        if (!Pattern.matches(config.passwordRegex, newPassword!!)) {
            binding.oldPassword.requestEditFocus()
            binding.oldPassword.applyErrorColors()
            showErrorStickyById(R.string.error_message_login_password_pattern)
            return false
        }
        return true
    }

    /**
     * Re-runs validateNewPassword first, so newPassword is freshly read before the comparison. The
     * mismatch check comes before the blank check, so a differing repeat always gets the repeat
     * message.
     */
    private fun validateRepeatPassword(): Boolean {
        if (!validateNewPassword()) return false
        val repeat = binding.newPassword.getText()
        if (newPassword != repeat) {
            binding.newPassword.requestEditFocus()
            binding.newPassword.applyErrorColors()
            showErrorById(R.string.error_message_password_repeat)
            return false
        }
        // Reached only when both texts are equal. It catches a whitespace-only value such as "
        // ", which passes the isEmpty check in validateNewPassword.
        if (repeat == null || repeat.isBlank()) {
            binding.newPassword.requestEditFocus()
            binding.newPassword.applyErrorColors()
            return false
        }
        if (!Pattern.matches(config.passwordRegex, repeat)) {
            binding.newPassword.requestEditFocus()
            binding.newPassword.applyErrorColors()
            showErrorStickyById(R.string.error_message_login_password_pattern)
            return false
        }
        return true
    }

    /**
     * This is the final gate before a request. It runs the new-password checks, then reads the
     * current password, which must be non-blank and at least six characters; "abc12" (five
     * characters) is rejected with the empty-password message.
     */
    private fun validateCurrentPassword(): Boolean {
        // With "autoPassword" set, only the new field is validated and the repeated field is not.
        if (!SecureSettings.getBoolean("autoPassword")) {
            if (!validateRepeatPassword()) return false
        } else if (!validateNewPassword()) {
            return false
        }
        currentPassword = binding.confirmPassword.getText()
        val current = currentPassword
        if (current == null || current.isBlank() || current.length < 6) {
            binding.confirmPassword.requestEditFocus()
            binding.confirmPassword.applyErrorColors()
            binding.messageBar.setText(R.string.error_message_empty_password)
            return false
        }
        return true
    }

    /**
     * cred is the new password and message is the token. The confirmation uses id 1, which is the
     * id fromDialogCancelOkClosed watches for.
     */
    private fun showConfirmDialog(cred: String, message: String): Unit {
        credRepo.subtitle = cred
        credRepo.title = message
        val body = getString(R.string.password_message_confirmation_ok)
        val title = getString(R.string.password_title_confirmation)
        val ok = getString(R.string.ok)
        DialogCancelOk.newInstance(1, body, title, ok, false, false, null).show(getChildFragmentManager(), DialogCancelOk::class.java.getCanonicalName())
    }

    override fun fromDialogCancelOkClosed(
        flag: Int,
        canceled: Boolean,
        closed: Boolean,
        bundle: Bundle?
    ) {
        // Any close of dialog 1, cancelled or not, leads to dismiss().
        if (flag != 1) return
        dismiss()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.setOnCLoseListener(View.OnClickListener { dismiss() })
        val phone =
            BilletUtils.normalizePhoneWithContext(
                requireContext(),
                credRepo.query
            )
        binding.titleText.setText(getString(R.string.password_title_for_phone, phone))
        // Each IME action runs the validator for its field and every field before it, and moves
        // focus on only when all of them pass.
        binding.oldPassword.setEditorAction(EditorInfo.IME_ACTION_NEXT) {
            if (validateNewPassword()) {
                binding.newPassword.requestEditFocus()
            }
        }
        binding.newPassword.setEditorAction(EditorInfo.IME_ACTION_NEXT) {
            if (validateRepeatPassword()) {
                binding.confirmPassword.requestEditFocus()
            }
        }
        binding.confirmPassword.setEditorAction(EditorInfo.IME_ACTION_GO) {
            if (validateCurrentPassword()) {
                BilletUtils.hideKeyboard(binding.confirmPassword)
            }
        }
        // confirmButton only calls dismiss(); the password change is sent from cancelButton below.
        binding.confirmButton.setOnClickListener { dismiss() }
        // Runs the whole validation chain, which fills both password fields, before changePassword
        // reads them.
        binding.cancelButton.setOnClickListener {
            if (validateCurrentPassword()) {
                BilletUtils.hideKeyboard(binding.confirmPassword)
                changePassword()
            }
        }
    }

    companion object {
        /** The companion itself, under the name some screens show the dialog through. */
        val factory: Companion get() = this

        fun newInstance(): ChangePasswordDialog {
            return ChangePasswordDialog()
        }

        /**
         * Tags the dialog with the simple class name, while the confirmation dialog is tagged with
         * a canonical name.
         */
        fun show(fm: FragmentManager) {
            ChangePasswordDialog().show(
                fm,
                ChangePasswordDialog::class.simpleName
            )
        }
    }
}
