/*
 * Shows a full-screen error message with one action button whose role is set by creation
 * arguments. newInstance packs the text and two flags into the arguments bundle, onCreate reads
 * them back, and onCreateView binds them to the layout. The host, found in onAttach as either the
 * context or the parent fragment, receives the logout, retry and feedback requests. A contact
 * email row is filled in only when settings supply a non-blank address.
 */
package com.garratro.billet.commonlib

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.data.AppSettings
import app.data.UserPreferences
import app.selection.AppView
import com.garratro.billet.commonlib.databinding.ErrorScreenBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ErrorFragment : Hilt_ErrorFragment() {

    companion object {
        /**
         * Keeping the values in arguments rather than in fields lets them come back when the
         * system recreates the fragment.
         */
        fun newInstance(
            errorText: String? = null,
            useClose: Boolean = false,
            useLogout: Boolean = false
        ) = ErrorFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_ERROR_TEXT, errorText)
                putBoolean(KEY_USE_CLOSE, useClose)
                putBoolean(KEY_USE_LOGOUT, useLogout)
            }
        }

        private const val KEY_ERROR_TEXT = "ARG_ERROR_TEXT"
        private const val KEY_USE_CLOSE = "ARG_USE_CLOSE"
        private const val KEY_USE_LOGOUT = "ARG_USE_LOGOUT"
    }

    private lateinit var binding: ErrorScreenBinding
    private var errorText: String? = null
    private var useClose = false
    private var useLogout = false

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var localSettings: UserPreferences

    private lateinit var listener: AppView

    // region Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // An activity that implements AppView takes precedence, and the parent fragment is checked
        // only after it. If neither implements AppView, attaching fails with a RuntimeException.
        listener = when (context) {
            is AppView -> context
            else -> when {
                parentFragment is AppView -> parentFragment as AppView
                else -> throw RuntimeException(
                    "${ErrorFragment::class.java.simpleName} can be attached " +
                        "only to ${AppView::class.java.simpleName} implementation."
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, the text stays null and both flags stay false, which selects the
        // retry button.
        arguments?.apply {
            errorText = getString(KEY_ERROR_TEXT)
            useClose = getBoolean(KEY_USE_CLOSE)
            useLogout = getBoolean(KEY_USE_LOGOUT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = ErrorScreenBinding.inflate(inflater)
        binding.imageError.setColorFilter(config.primaryColor)
        binding.textError.text = errorText
        // INVISIBLE rather than GONE keeps the space the warning takes in the layout.
        binding.textWarning.visibility = when (BilletApp.showWarning) {
            true -> View.VISIBLE
            else -> View.INVISIBLE
        }

        when {
            useClose -> {
                binding.btnAction.setOnClickListener(::onCloseClick)
                binding.btnAction.setLabel(getString(R.string.close))
            }
            useLogout -> {
                binding.btnAction.setOnClickListener(::onLogoutClick)
                binding.btnAction.setLabel(getString(R.string.logout))
            }
            else -> {
                binding.btnAction.setOnClickListener(::onRetryClick)
                binding.btnAction.setLabel(getString(R.string.retry))
            }
        }
        showErrorText()
        return binding.root
    }
    // endregion

    // region Action Handlers
    private fun onCloseClick(v: View) {
        // Disabling the button stops repeated taps from firing the action again. Nothing in this
        // class enables it again.
        binding.btnAction.isEnabled = false
        activity?.finish()
    }

    private fun onLogoutClick(v: View) {
        binding.btnAction.isEnabled = false
        listener.fromFragmentLogoutUser(true)
    }

    private fun onRetryClick(v: View) {
        binding.btnAction.isEnabled = false
        listener.fromFragmentStartErrorRetry()
    }
    // endregion

    // region contact
    private fun showErrorText() {
        // A null or blank address leaves the contact container as the layout defines it, and no
        // click handler is set.
        config.supportEmailValue?.let {
            if (it.isNotBlank()) {
                binding.containerContact.visibility = View.VISIBLE
                binding.contactEmail.text = it
                binding.contactEmail.background =
                    DrawableUtils.createRoundedDrawable(config.primaryColor, 4f)
                BilletUtils.underlineText(binding.contactEmail)
                binding.contactEmail.setOnClickListener(::onFeedbackClick)
            }
        }
    }

    private fun onFeedbackClick(view: View) {
        // Passes fixed arguments to the host's sendFeedback; what each flag means is decided by
        // the AppView implementation.
        listener.sendFeedback(
            null,
            null,
            "27428 v5.18712.acmebush - com.acmebus.android.afch",
            false,
            true,
            true,
            true,
            true
        )
    }
    // endregion
}
