/*
 * Runs password log-in against LoginViewModel, which the layout is data-bound to, and sends every
 * navigation, feedback and error display through the AppView host found at attach. An attempt
 * hides the keyboard, resets the field's colours, copies the typed password into the view model's
 * loginInput and then runs clickLogin in a coroutine tied to the view's lifecycle. Errors arrive
 * as LiveData values that are shown through the host and then cleared in the view model.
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
import app.selection.AppView
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.control.HeaderEntrance
import com.garratro.billet.commonlib.databinding.LoginFragmentBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Password log-in for the login chosen on the number screen.
 */
@AndroidEntryPoint
class FragmentLogin : Hilt_FragmentLogin() {

    @Inject
    lateinit var config: AppSettings

    private lateinit var binding: LoginFragmentBinding

    private lateinit var listener: AppView

    private val viewModel: LoginViewModel by viewModels()

    override fun onAttach(context: Context) {
        // The Hilt base's onAttach injects config here, so it is set before onCreateView reads
        // supportEmailValue.
        super.onAttach(context)
        // The activity is checked first, so if both it and the parent fragment implement AppView
        // the activity wins; a host that is neither fails at attach rather than at the first
        // click.
        listener = when {
            context is AppView -> context
            parentFragment is AppView -> parentFragment as AppView
            else -> throw RuntimeException(FragmentLogin::class.java.simpleName + " can be attached only to " + AppView::class.java.simpleName + " implementation.")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoginFragmentBinding.inflate(inflater)
        // With the view's lifecycle owner, layout expressions stop updating once the view is
        // destroyed, even while the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        val header = HeaderEntrance(binding.headerEntrance.root, getString(R.string.login_password)) {
            listener.fromFragmentLoginBack()
        }
        // The header shows the login being logged in, formatted once the view model has read it.
        viewModel.autoFilledLogin.observe(viewLifecycleOwner) {
            if (!it.isNullOrBlank()) header.setText(getString(R.string.password_title_for_phone, it))
        }

        // The keyboard's Go action and the button share one path.
        binding.editPassword.setEditorAction(EditorInfo.IME_ACTION_GO) { onLoginClick() }
        binding.btnLogin.setOnClickListener { onLoginClick() }
        binding.textForgotPassword.setOnClickListener { listener.fromFragmentLoginRestorePassword() }
        BilletUtils.underlineText(binding.textForgotPassword)

        binding.contactEmail.text = config.supportEmailValue
        BilletUtils.underlineText(binding.contactEmail)
        binding.contactEmail.setOnClickListener {
            listener.sendFeedback(null, null, "27428 v5.18712.transit - com.example.transit", true, true, false, true, true)
        }

        // Both errors are cleared once shown, so a recreated view does not show them again.
        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            error?.let {
                listener.showError(it.getMessage(requireContext()))
                viewModel.clearError()
            }
        }
        viewModel.inputErrorEvent.observe(viewLifecycleOwner) { message ->
            message?.let {
                // The field stays in error colours until the next attempt, where onLoginClick
                // switches it back to active colours.
                binding.editPassword.applyErrorColors()
                listener.showError(it)
                viewModel.clearInputError()
            }
        }

        return binding.root
    }

    private fun onLoginClick() {
        BilletUtils.hideKeyboard(binding.editPassword)
        binding.editPassword.applyActiveColors()
        viewModel.loginInput.value = binding.editPassword.text
        // Launched in the view's lifecycle scope, so an attempt still running is cancelled when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.clickLogin(listener) }
    }

    companion object {

        fun newInstance(): FragmentLogin {
            return FragmentLogin()
        }
    }
}
