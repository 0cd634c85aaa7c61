/*
 * Builds the Masaar log-in screen on AuthViewModel and holds the LiveData wiring that the restore
 * and register screens share. onAttach finds the AppView host. onCreateView binds the layout to
 * the view model, sends the log-in button to loginClick and the other buttons to the host's
 * navigation, and passes the view model to observeViewModel. That helper shows errorEvent in a
 * message dialog, opens the captcha dialog from dialogData and turns codeSent into a callback for
 * each screen. It resets each value after handling it, so each value acts once. The captcha
 * dialog's answer comes back through onCaptchaConfirmed.
 */
package com.garratro.billet.commonlib.masaar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.data.UserPreferences
import app.selection.AppView
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.authorize.AuthorizationViewModel
import com.garratro.billet.commonlib.captcha.DialogCaptcha
import com.garratro.billet.commonlib.control.MessageDialog
import com.garratro.billet.commonlib.control.ajman.HeaderController
import com.garratro.billet.commonlib.databinding.PhoneEmailLoginBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Masaar log-in: a phone number or an e-mail with a password.
 */
@AndroidEntryPoint
class FragmentLoginMasaar : HiltLoginMasaarFragmentBase(), DialogCaptcha.Callback {

    @Inject
    lateinit var settings: UserPreferences

    private lateinit var binding: PhoneEmailLoginBinding
    private lateinit var listener: AppView
    private val viewModel: AuthViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is the activity context or, if that is not an AppView, the parent fragment. If
        // neither is one, the attach fails with an exception, because every button and observer
        // below calls the listener.
        listener = context as? AppView ?: (parentFragment as? AppView)
            ?: throw RuntimeException("${javaClass.simpleName} can be attached only to ${AppView::class.java.simpleName} implementation.")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PhoneEmailLoginBinding.inflate(inflater)
        binding.viewModel = viewModel
        // Binding expressions follow the view lifecycle, so they stop updating when the view is
        // destroyed even though the fragment itself remains.
        binding.lifecycleOwner = viewLifecycleOwner

        HeaderController(binding.fragmentHeader) { listener.fromFragmentLoginBack() }

        binding.btnLogin.setOnClickListener {
            BilletUtils.hideKeyboard(it)
            // loginClick runs validation and the token request. A failure comes back through
            // errorEvent and a stored token through codeSent.
            viewModel.loginClick()
        }
        binding.btnRegister.setOnClickListener { listener.openFragmentNumber(false) }
        binding.textForgotPassword.setOnClickListener { listener.fromFragmentLoginRestorePassword() }

        observeViewModel(this, viewModel, listener) {
            // codeSent follows a stored token here: the credentials are ready.
            listener.fromFragmentCredentialsReady(null, null)
        }
        return binding.root
    }

    override fun onCaptchaConfirmed(data: AuthorizationViewModel.CaptchaData) {
        viewModel.dialogCaptchaDone(false, data)
    }

    companion object {

        fun newInstance(): FragmentLoginMasaar {
            return FragmentLoginMasaar()
        }

        /**
         * The observers the three Masaar entry screens share: errors in a message dialog, the
         * captcha dialog, and codeSent, which each screen turns into its next step.
         */
        internal fun observeViewModel(fragment: androidx.fragment.app.Fragment, viewModel: AuthViewModel, listener: AppView, onCodeSent: () -> Unit) {
            val owner = fragment.viewLifecycleOwner
            // Each handled value is set back to null. Otherwise the observer of a recreated view
            // would receive the same retained value and show the dialog again.
            viewModel.errorEvent.observe(owner) { error ->
                if (error != null) {
                    MessageDialog.show(fragment.childFragmentManager, 0, fragment.getString(R.string.error_title), error.getMessage(fragment.requireContext()))
                    viewModel.errorEvent.value = null
                }
            }
            viewModel.dialogData.observe(owner) { data ->
                if (data != null) {
                    // Cleared before the dialog opens, so observing again after recreation cannot
                    // open a second captcha dialog for the same request.
                    viewModel.dialogData.value = null
                    DialogCaptcha.show(fragment.childFragmentManager, data)
                }
            }
            viewModel.codeSent.observe(owner) { sent ->
                if (sent == true) {
                    // Reset to false before the callback, so onCodeSent runs once for each true
                    // value and is not replayed to the observers of a new view.
                    viewModel.codeSent.value = false
                    onCodeSent()
                }
            }
        }
    }
}
