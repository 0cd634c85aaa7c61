package com.garratro.billet.commonlib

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
import com.garratro.billet.commonlib.authorize.LoginViewModel
import com.garratro.billet.commonlib.control.HeaderEntrance
import com.garratro.billet.commonlib.databinding.LoginBinding2
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Authorization after the number screen: the login and the code (or password) it was sent.
 */
@AndroidEntryPoint
class FragmentBInjector : HiltBaseFragmentB() {

    @Inject
    lateinit var config: AppSettings

    private lateinit var binding: LoginBinding2

    private lateinit var listener: AppView

    private val viewModel: LoginViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = when {
            context is AppView -> context
            parentFragment is AppView -> parentFragment as AppView
            else -> throw RuntimeException(FragmentBInjector::class.java.simpleName + " can be attached only to " + AppView::class.java.simpleName + " implementation.")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoginBinding2.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        HeaderEntrance(binding.headerEntrance.root, getString(R.string.login_password)) {
            listener.fromFragmentLoginBack()
        }

        viewModel.autoFilledLogin.observe(viewLifecycleOwner) {
            if (binding.editLogin.text.isEmpty()) binding.editLogin.setText(it)
        }
        binding.editPassword.setEditorAction(EditorInfo.IME_ACTION_GO) { onLoginClick() }
        binding.loginButton.setOnClickListener { onLoginClick() }

        binding.contactEmail.text = config.supportEmail
        BilletUtils.underlineText(binding.contactEmail)
        binding.contactEmail.setOnClickListener {
            listener.sendFeedback(null, null, "27428 v5.18712.transit - com.example.transit", true, true, false, true, true)
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            error?.let {
                listener.showError(it.getMessage(requireContext()))
                viewModel.clearError()
            }
        }
        viewModel.inputErrorEvent.observe(viewLifecycleOwner) { message ->
            message?.let {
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
        // An edited login replaces the stored one only when it differs from the formatted display.
        val login = binding.editLogin.text
        if (login.isNotBlank() && login != viewModel.autoFilledLogin.value) viewModel.password.value = login
        viewModel.loginInput.value = binding.editPassword.text
        viewLifecycleOwner.lifecycleScope.launch { viewModel.clickLogin(listener) }
    }

    companion object {

        fun newInstance(): FragmentBInjector {
            return FragmentBInjector()
        }
    }
}
