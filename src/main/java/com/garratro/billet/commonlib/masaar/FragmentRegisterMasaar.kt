/*
 * Builds the Masaar registration screen on AuthViewModel. registerClick first refuses registration
 * when the current mode conflicts with config.registrationLimitType. It then validates the login
 * and the password and checks whether a captcha is needed. A captcha answer returns through
 * onCaptchaConfirmed with register set to true. Once codeSent turns true, the host opens
 * MasaarPinFragment in register mode, where entering the OTP completes the registration.
 */
package com.garratro.billet.commonlib.masaar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.selection.AppView
import com.garratro.billet.commonlib.authorize.AuthorizationViewModel
import com.garratro.billet.commonlib.captcha.DialogCaptcha
import com.garratro.billet.commonlib.control.ajman.HeaderController
import com.garratro.billet.commonlib.databinding.LoginFormBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * Masaar account creation: a phone number or an e-mail with a new password; the code sent to it
 * is entered on [MasaarPinFragment].
 */
@AndroidEntryPoint
class FragmentRegisterMasaar : HiltMasaarInjectedFragmentBase(), DialogCaptcha.Callback {

    private lateinit var binding: LoginFormBinding
    private lateinit var listener: AppView
    private val viewModel: AuthViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Same host lookup as the other Masaar screens: the activity context first, then the
        // parent fragment.
        listener = context as? AppView ?: (parentFragment as? AppView)
            ?: throw RuntimeException("${javaClass.simpleName} can be attached only to ${AppView::class.java.simpleName} implementation.")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoginFormBinding.inflate(inflater)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        HeaderController(binding.fragmentHeader) { listener.fromFragmentNumberCommonBack() }

        binding.btnRegister.setOnClickListener {
            BilletUtils.hideKeyboard(it)
            // A refused or invalid registration posts errorEvent and stops before any network
            // call.
            viewModel.registerClick()
        }
        binding.btnLogin.setOnClickListener { listener.fromFragmentNumberLogin() }

        FragmentLoginMasaar.observeViewModel(this, viewModel, listener) {
            // newInstance(true) makes the PIN screen send its OTP through registerUser instead of
            // changePassword.
            listener.openFragment(MasaarPinFragment.newInstance(true), true, false)
        }
        return binding.root
    }

    override fun onCaptchaConfirmed(data: AuthorizationViewModel.CaptchaData) {
        // true sends the captcha answer to the registration OTP request, which records the send
        // time and starts the resend countdown.
        viewModel.dialogCaptchaDone(true, data)
    }

    companion object {

        fun newInstance(): FragmentRegisterMasaar {
            return FragmentRegisterMasaar()
        }
    }
}
