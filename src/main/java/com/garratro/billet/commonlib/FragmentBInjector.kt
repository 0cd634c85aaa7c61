/*
 * Runs a six-digit code entry screen. When the keypad reports a full code, it calls authorize on
 * the view model with that code and a password generated once per fragment. Non-null tokens go to
 * the host, together with the repository's first name and that password. The host is an AppView
 * activity or parent fragment, resolved in onAttach, so it is set before onCreateView wires the
 * header back action and the other callbacks to it. Two LiveData observers drive the view: timer
 * text shows a countdown and blocks resending, and an error is reported, cleared through
 * clearError, and resets the keypad.
 */
package com.garratro.billet.commonlib

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.selection.AppView
import com.garratro.billet.commonlib.authorize.AuthorizationViewModel
import com.garratro.billet.commonlib.control.HeaderEntrance
import com.garratro.billet.commonlib.control.PinKeypadNew
import com.garratro.billet.commonlib.databinding.PinFragmentBinding
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.StringPair
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * One-time code sign-in after the number screen sent a code: the six digits sign the login in
 * (registering it when it is new) with a password made on this device.
 */
@AndroidEntryPoint
class FragmentBInjector : Hilt_FragmentBInjector() {

    private lateinit var binding: PinFragmentBinding
    private lateinit var listener: AppView
    /**
     * Scoped to this fragment by viewModels(), so the layout binding and both observers share one
     * instance, which outlives view recreation.
     */
    private val viewModel: AuthorizationViewModel by viewModels()

    /** Made once per screen, so a retried code sends the same password. */
    private val password: String by lazy { DrawableUtils.generateRandomPassword() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked first, so when both it and the parent fragment implement
        // AppView, the activity gets the callbacks; if neither does, attach fails with a
        // RuntimeException.
        listener = when {
            context is AppView -> context
            parentFragment is AppView -> parentFragment as AppView
            else -> throw RuntimeException(FragmentBInjector::class.java.simpleName + " can be attached only to " + AppView::class.java.simpleName + " implementation.")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PinFragmentBinding.inflate(inflater)
        // Lets LiveData used in the layout expressions update, tied to the view lifecycle so
        // updates stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        HeaderEntrance(binding.headerEntrance.root, getString(R.string.input_code_hint)) {
            listener.fromFragmentLoginBack()
        }

        // Same constant as the length check in onCodeEntered.
        binding.pinKeypad.setPinSize(CODE_LENGTH)
        binding.pinKeypad.setDisplay(PinKeypadNew.DisplayMode.ALWAYS)
        binding.pinKeypad.setOnReadyListener { code -> onCodeEntered(code) }
        binding.btnResend.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch { viewModel.requestOtp(false) }
        }

        viewModel.timerText.observe(viewLifecycleOwner) {
            // Null or blank text hides the timeout line and enables resend; a value such as "0:42"
            // is formatted into R.string.YD and disables it.
            binding.textTimeout.text = if (it.isNullOrBlank()) null else getString(R.string.YD, it)
            binding.btnResend.isEnabled = it.isNullOrBlank()
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            error?.let {
                listener.showError(it.getMessage(requireContext()))
                viewModel.clearError()
                binding.pinKeypad.shake()
                binding.pinKeypad.setPin("")
            }
        }
        return binding.root
    }

    private fun onCodeEntered(code: String?) {
        // Anything but exactly six characters is ignored, e.g. a null or a five-digit partial
        // code.
        if (code == null || code.length != CODE_LENGTH) return
        // Input stays off while authorize runs, so a second code cannot start a parallel request;
        // it is turned back on afterwards whether or not tokens came back.
        binding.pinKeypad.setInputEnabled(false)
        viewLifecycleOwner.lifecycleScope.launch {
            val tokens = viewModel.authorize(password, code, null)
            binding.pinKeypad.setInputEnabled(true)
            // With null tokens the screen stays and the keypad accepts a new code.
            if (tokens != null) {
                listener.fromFragmentCredentialsReady(StringPair.of(viewModel.repoLogin.getFirstName(), password), tokens)
            }
        }
    }

    companion object {

        private const val CODE_LENGTH = 6

        fun newInstance(): FragmentBInjector {
            return FragmentBInjector()
        }
    }
}
