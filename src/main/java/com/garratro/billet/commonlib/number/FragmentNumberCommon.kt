/*
 * Builds the entry screen of the common login flow on NumberViewModel. onAttach takes the AppView
 * host from the context or the activity. onCreateView binds the layout and fills in the header,
 * the server host and app version, and the support e-mail. It sends the log-in and register
 * buttons to the view model and passes it the host so the view model can navigate. The
 * registration controls are hidden when sign-up is disabled, and errorState is shown through the
 * host.
 */
package com.garratro.billet.commonlib.number

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.data.AppSettings
import app.selection.AppView
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.control.HeaderEntrance
import com.garratro.billet.commonlib.databinding.LoginBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Login entry of the common flow: a phone number or an e-mail (tabs from config.loginTabCount),
 * then log in with a password or register.
 */
@AndroidEntryPoint
class FragmentNumberCommon : FragmentNumberCommonBase() {

    @Inject
    lateinit var config: AppSettings

    private lateinit var binding: LoginBinding

    private lateinit var listener: AppView

    private val viewModel: NumberViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = when {
            context is AppView -> context
            // Falls back to the activity when the context passed in is not itself an AppView.
            activity is AppView -> activity as AppView
            else -> throw RuntimeException(FragmentNumberCommon::class.java.simpleName + " can be attached only to " + AppView::class.java.simpleName + " implementation.")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoginBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.number = viewModel

        HeaderEntrance(binding.headerEntrance.root, getString(R.string.enter_login_prompt)) {
            listener.fromFragmentNumberCommonBack()
        }

        // Host without protocol, followed by the app version
        val serverShort = config.baseUrl.replace("https://", "").replace("http://", "")
        // Every occurrence of either scheme string is removed, so any path or port in baseUrl
        // stays in the shown text.
        binding.textHost.text = serverShort + " / " + listener.appVersion

        binding.contactEmail.text = config.supportEmailValue
        // Underlined so the address reads as a link. A tap opens the host's feedback flow with
        // fixed arguments.
        BilletUtils.underlineText(binding.contactEmail)
        binding.contactEmail.setOnClickListener {
            listener.sendFeedback(null, null, "27428 v5.18712.transit - com.example.transit", true, true, false, true, true)
        }

        binding.btnLogin.setOnClickListener {
            BilletUtils.hideKeyboard(it)
            // The listener is passed in so that the view model can navigate or report to the host
            // after it validates the input.
            viewModel.onLoginClick(listener)
        }
        binding.btnRegister.setOnClickListener {
            BilletUtils.hideKeyboard(it)
            viewModel.onRegisterClick(listener)
        }
        // Both the button and its caption use GONE, so they take no space in the layout.
        if (!config.isSignUpEnabled) {
            binding.btnRegister.visibility = View.GONE
            binding.textRegister.visibility = View.GONE
        }

        // Cleared after it is shown, so a recreated view does not show it again.
        viewModel.errorState.observe(viewLifecycleOwner) { error ->
            error?.let {
                listener.showError(it.getMessage(requireContext()))
                viewModel.clearError()
            }
        }

        return binding.root
    }

    companion object {

        fun newInstance(): FragmentNumberCommon {
            return FragmentNumberCommon()
        }
    }
}
