/*
 * Shows a captcha image in a dialog, lets the user reload it or type the answer, and hands the
 * result to whichever parent fragment or host implements Callback. The arguments written by show
 * carry the renewal timeout and a transport code, which onCreate reads. onCreateView wires the
 * buttons, observes the view model's timer, loading and error state, and loads the first image.
 * Each successful reload stores the session that the typed answer belongs to, and onNextClick will
 * not confirm until such a session exists.
 */
package com.garratro.billet.commonlib.captcha

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.data.LocaleRegistry
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.authorize.AuthorizationViewModel
import com.garratro.billet.commonlib.databinding.CaptchaDialogBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Image captcha asked before a one-time code is sent. The answer and its session go back to the
 * parent in the same captcha data, together with the transport it was shown for.
 */
@AndroidEntryPoint
class DialogCaptcha : HiltCaptchaFragmentBase() {

    /**
     * Receives the typed answer, its session, the timeout in use, and the transport looked up
     * again from its code.
     */
    interface Callback {
        fun onCaptchaConfirmed(data: AuthorizationViewModel.CaptchaData)
    }

    @Inject
    lateinit var transportProvider: LocaleRegistry

    private lateinit var binding: CaptchaDialogBinding
    private lateinit var listener: Callback
    private val viewModel: CaptchaViewModel by viewModels()

    private var timeoutMs = DEFAULT_TIMEOUT_MS
    private var transportCode: String? = null
    private var session: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that implements Callback is chosen before the host activity; if
        // neither implements it, attaching fails at once.
        listener = when {
            parentFragment is Callback -> parentFragment as Callback
            context is Callback -> context
            else -> throw RuntimeException(DialogCaptcha::class.java.simpleName + " can be attached only to " + Callback::class.java.simpleName + " implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialogTheme)
        arguments?.let {
            // A missing, zero or negative timeout falls back to the default, so 0 becomes 120 000
            // ms.
            timeoutMs = it.getLong(ARG_TIMEOUT, DEFAULT_TIMEOUT_MS).takeIf { t -> t > 0 } ?: DEFAULT_TIMEOUT_MS
            transportCode = it.getString(ARG_TRANSPORT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CaptchaDialogBinding.inflate(inflater)

        binding.btnBack.setOnClickListener { dismiss() }
        binding.btnReload.setOnClickListener { reload() }
        binding.btnNext.setOnClickListener { onNextClick() }

        viewModel.getTimeText().observe(viewLifecycleOwner) { binding.textTimer.text = it }
        viewModel.getLoading().observe(viewLifecycleOwner) {
            // Both buttons are disabled only while loading is true; false or null enables them.
            binding.btnNext.isEnabled = it != true
            binding.btnReload.isEnabled = it != true
        }
        viewModel.getErrorMessage().observe(viewLifecycleOwner) { error ->
            if (error == null) {
                binding.textMessage.text = null
            } else {
                binding.textMessage.setText(error)
                // After it is shown, the view model is asked to clear the error. A later null
                // value empties the message line.
                viewModel.clearError()
            }
        }

        // Every new view asks for a fresh image, so a recreated dialog needs a new session before
        // it can confirm.
        reload()
        return binding.root
    }

    private fun reload() {
        binding.editCaptcha.text = ""
        // Runs in the view's lifecycle scope, so a pending load is cancelled together with the
        // view.
        viewLifecycleOwner.lifecycleScope.launch {
            // A null result returns early and keeps the previous image and session.
            val result = viewModel.reloadCaptcha(timeoutMs) ?: return@launch
            session = result.session
            binding.imageCaptcha.setImageBitmap(result.bitmap)
        }
    }

    private fun onNextClick() {
        val answer = binding.editCaptcha.text.trim()
        // Nothing is sent before an image has loaded or while the answer is empty.
        if (answer.isEmpty() || session == null) {
            binding.textMessage.setText(R.string.error_captcha_required)
            return
        }
        BilletUtils.hideKeyboard(binding.editCaptcha)
        // Only the code travels in the arguments, so the transport is rebuilt from the registry;
        // with no code the data carries a null transport.
        val transport = transportCode?.let { transportProvider.findByCode(it) }
        dismiss()
        // The timeout in use goes back together with the answer.
        listener.onCaptchaConfirmed(AuthorizationViewModel.CaptchaData(answer, session, timeoutMs, transport))
    }

    companion object {

        private const val ARG_TIMEOUT = "ARG_TIMEOUT"
        private const val ARG_TRANSPORT = "ARG_TRANSPORT"

        /** Used when the server gives no timeout: the captcha image is renewed every two minutes. */
        private const val DEFAULT_TIMEOUT_MS = 2 * 60 * 1000L

        fun show(fm: FragmentManager, data: AuthorizationViewModel.CaptchaData) {
            val dialog = DialogCaptcha()
            dialog.arguments = Bundle().apply {
                // A null timeout in the data is stored as the default. A non-positive one is
                // replaced later, in onCreate.
                putLong(ARG_TIMEOUT, data.captchaTimeout ?: DEFAULT_TIMEOUT_MS)
                putString(ARG_TRANSPORT, data.transport?.code)
            }
            dialog.show(fm, DialogCaptcha::class.java.simpleName)
        }
    }
}
