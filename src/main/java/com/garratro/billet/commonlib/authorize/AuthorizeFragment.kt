/*
 * Code entry for the number flow, built by newInstance from a login, a password, a register flag
 * and an optional account name kept in the fragment arguments. A six-digit keypad calls
 * onCodeEntered once it is full, and that launches viewModel.doSignIn in the view's lifecycle
 * scope with the AppView listener. LiveData from the ViewModel drives the countdown text, the
 * resend button, the keypad lock and error display. Both the header's back action and the resend
 * button return to the number screen.
 */
package com.garratro.billet.commonlib.authorize

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.selection.AppView
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.control.HeaderEntrance
import com.garratro.billet.commonlib.control.PinKeypadNew
import com.garratro.billet.commonlib.databinding.PinFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Code entry of the simplified number flow: the code sent to the login signs it in, or registers
 * it, with the password made by the number screen.
 */
@AndroidEntryPoint
class AuthorizeFragment : Hilt_AuthorizeFragment() {

    private lateinit var binding: PinFragmentBinding
    private lateinit var listener: AppView
    /**
     * Scoped to this fragment, so the same ViewModel instance is kept across configuration
     * changes.
     */
    private val viewModel: OtpSimpleViewModel by viewModels()

    private lateinit var login: String
    private lateinit var password: String
    private var isRegister = false
    private var accountName: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is taken from the attach context first, then from the parent fragment; if
        // neither implements AppView, attaching throws.
        listener = when {
            context is AppView -> context
            parentFragment is AppView -> parentFragment as AppView
            else -> throw RuntimeException(AuthorizeFragment::class.java.simpleName + " can be attached only to " + AppView::class.java.simpleName + " implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // requireArguments throws if no bundle was set; a missing login or password becomes an
        // empty string.
        login = args.getString(ARG_LOGIN).orEmpty()
        password = args.getString(ARG_PASSWORD).orEmpty()
        isRegister = args.getBoolean(ARG_IS_REGISTER)
        accountName = args.getString(ARG_ACCOUNT_NAME)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PinFragmentBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner

        HeaderEntrance(binding.headerEntrance.root, getString(R.string.input_code_hint)) {
            listener.openFragmentNumber(false)
        }

        // The keypad length matches the check in onCodeEntered, so a ready keypad always passes
        // it.
        binding.pinKeypad.setPinSize(CODE_LENGTH)
        binding.pinKeypad.setDisplay(PinKeypadNew.DisplayMode.ALWAYS)
        binding.pinKeypad.setOnReadyListener { code -> onCodeEntered(code) }
        // A new code is asked for on the number screen.
        binding.btnResend.setOnClickListener { listener.openFragmentNumber(false) }

        viewModel.timerText.observe(viewLifecycleOwner) {
            // A blank or null timer value clears the label and enables resend; any other value is
            // formatted into the label and disables resend.
            binding.textTimeout.text = if (it.isNullOrBlank()) null else getString(R.string.YD, it)
            binding.btnResend.isEnabled = it.isNullOrBlank()
        }
        // Only a true loading flag locks the keypad; null and false leave input enabled.
        viewModel.loadingFlag.observe(viewLifecycleOwner) { binding.pinKeypad.setInputEnabled(it != true) }
        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            error?.let {
                listener.showError(it.getMessage(requireContext()))
                // Clearing the error keeps the same event from being shown again when LiveData
                // redelivers its last value to a new observer; the keypad is then reset for
                // another try.
                viewModel.clearError()
                binding.pinKeypad.shake()
                binding.pinKeypad.setPin("")
            }
        }
        return binding.root
    }

    private fun onCodeEntered(code: String?) {
        // A null code or one of any other length starts no sign-in.
        if (code == null || code.length != CODE_LENGTH) return
        // Tied to the view lifecycle, so the call is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            // The account name is passed only when registering; a sign-in sends null.
            viewModel.doSignIn(login, password, code, if (isRegister) accountName else null, listener)
        }
    }

    companion object {

        private const val CODE_LENGTH = 6
        private const val ARG_LOGIN = "ARG_LOGIN"
        private const val ARG_PASSWORD = "ARG_PASSWORD"
        private const val ARG_IS_REGISTER = "ARG_IS_REGISTER"
        private const val ARG_ACCOUNT_NAME = "ARG_ACCOUNT_NAME"

        /**
         * @param loginClean the login in digits
         * @param derivationIcon the password the login is signed in with
         */
        fun newInstance(loginClean: String, derivationIcon: String, isRegister: Boolean, accountName: String?): AuthorizeFragment {
            return AuthorizeFragment().apply {
                // Values go into the arguments bundle so onCreate can read them again after the
                // fragment is recreated.
                arguments = Bundle().apply {
                    putString(ARG_LOGIN, loginClean)
                    putString(ARG_PASSWORD, derivationIcon)
                    putBoolean(ARG_IS_REGISTER, isRegister)
                    putString(ARG_ACCOUNT_NAME, accountName)
                }
            }
        }
    }
}
