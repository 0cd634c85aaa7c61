/*
 * A sign-in entry screen where the user types a login name, which must pass an email check, and
 * then taps login or register. A tap stores the button id, checks the input and puts the buttons
 * into a busy state. The code then asks ActionApi whether the name is already registered, caches
 * the answer per name and either shows an error or hands control to the host AppView. onAttach
 * must supply the listener before any view code runs, and onCreateView resets loadingState so the
 * busy/normal switches start from a known state.
 */
package com.garratro.billet.commonlib.number

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import actions.OtpResult
import api.ActionApi
import app.data.AppSettings
import app.data.ProfileStore
import app.selection.AppView
import com.garratro.billet.commonlib.control.HeaderEntrance
import com.garratro.billet.commonlib.databinding.LoginEntranceBinding
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.Date
import java.util.HashMap
import javax.inject.Inject
import com.garratro.billet.commonlib.R

@AndroidEntryPoint
class NumberEntryFragment : Hilt_NumberEntryFragment() {

    /**
     * Id of the last tapped button, or 0 before any tap. setLoadingState reads it to pick the
     * button that shows progress, and handleCheckResult reads it to pick the outcome.
     */
    private var pressedViewId: Int = 0

    /**
     * Null until onCreateView sets it. setLoadingState returns early when asked for the current
     * state, and in that case it does not show its message either.
     */
    private var loadingState: LoadingState? = null

    private var savedNumber: String? = null

    private lateinit var binding: LoginEntranceBinding

    private lateinit var listener: AppView

    /**
     * Name to registered flag: true means registered. Only handleCheckResult writes it, so a
     * repeated tap with the same name skips the network call. Offline and error outcomes are never
     * stored.
     */
    private val checkResults = HashMap<String, Boolean?>()

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var repoLogin: ProfileStore

    @Inject
    lateinit var repoActions: ActionApi

    private val clickListener: View.OnClickListener = View.OnClickListener {
        onButtonClick(it)
    }

    private enum class LoadingState {
        NORMAL, BUSY;
    }

    /**
     * Maps OTP outcomes to registration. Success means the name is free (false) and BadRequest
     * means it is taken (true). The other outcomes show an error and re-enable the buttons.
     */
    private fun checkRegister(name: String) {
        checkResults[name]?.let {
            handleCheckResult(it, name)
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A null result ends the call with no error shown and the buttons returned to normal.
            val result = repoActions.getOtpRegister(name, null, null, null) ?: run {
                setLoadingState(LoadingState.NORMAL, null)
                return@launch
            }
            when (result) {
                OtpResult.Offline -> {
                    setLoadingState(LoadingState.NORMAL, getString(R.string.error_check_unavailable))
                }
                is OtpResult.Error -> {
                    setLoadingState(LoadingState.NORMAL, result.message + " [" + result.code + "]")
                }
                OtpResult.Success -> {
                    // Stores the time of the last successful OTP request in epoch milliseconds.
                    SecureSettings.setLong("lastOtpTime", Date().time)
                    handleCheckResult(false, name)
                }
                OtpResult.Failure -> {
                    setLoadingState(LoadingState.NORMAL, getString(R.string.error_number_blocked))
                }
                OtpResult.BadRequest -> {
                    handleCheckResult(true, name)
                }
            }
        }
    }

    /**
     * Returns true when the input was rejected, which is the reverse of the name. An empty field
     * shows the prompt, and a failed email check clears the field. The keyboard is hidden only
     * when the input is accepted.
     */
    private fun validateInput(): Boolean {
        binding.editName.text.run {
            val allTrimmed = this.trim { it <= ' ' }.toString()
            binding.editName.setTextAndMoveCursor(allTrimmed, true)
            binding.editName.clearFocus()
            if (binding.editName.text.isEmpty()) {
                binding.editName.setText("")
                listener.showError(R.string.enter_login_prompt)
                return true
            }
            if (!BilletUtils.isValidEmail(binding.editName.text)) {
                listener.showError(R.string.error_invalid_email)
                binding.editName.setText("")
                return true
            }
        }
        BilletUtils.hideKeyboard(binding.editName)
        return false
    }

    private fun onButtonClick(btnView: View) {
        // Must be set before setLoadingState(BUSY) so the right button gets the progress
        // indicator.
        pressedViewId = btnView.id
        if (validateInput()) return
        setLoadingState(LoadingState.BUSY, null)
        BilletUtils.runOnMainThread { submitNumber() }
    }

    private fun submitNumber() {
        val name = binding.editName.text
        checkRegister(name)
    }

    /**
     * Caches the answer and saves the name to ProfileStore before branching, even when an error
     * follows. Login with an unregistered name is an error and login with a registered name
     * navigates. Register works the opposite way.
     */
    private fun handleCheckResult(result: Boolean, name: String) {
        checkResults[name] = result
        repoLogin.setPlainLogin(name)
        if (pressedViewId == binding.btnLogin.id && !result) {
            setLoadingState(LoadingState.NORMAL, getString(R.string.error_not_registered, name))
        } else if (pressedViewId == binding.btnLogin.id) {
            listener.fromFragmentNumberLogin()
        } else if (pressedViewId == binding.btnRegister.id && result) {
            setLoadingState(LoadingState.NORMAL, getString(R.string.error_already_registered))
        } else if (pressedViewId == binding.btnRegister.id) {
            listener.fromFragmentNumberRegister()
        }
    }

    /**
     * NORMAL enables both buttons. BUSY shows progress on the tapped button and disables the other
     * one.
     */
    private fun setLoadingState(state: LoadingState, message: String?) {
        if (state == loadingState) return
        when (state) {
            LoadingState.NORMAL -> {
                binding.btnLogin.isEnabled = true
                binding.btnRegister.isEnabled = true
            }
            LoadingState.BUSY -> {
                // Compares each button's id against pressedViewId, so only the tapped button
                // matches the first branch.
                when (binding.btnLogin.id) {
                    pressedViewId -> binding.btnLogin.showProgress()
                    else -> binding.btnLogin.isEnabled = false
                }
                when (binding.btnRegister.id) {
                    pressedViewId -> binding.btnRegister.showProgress()
                    else -> binding.btnRegister.isEnabled = false
                }
            }
        }

        loadingState = state

        if (message != null) listener.showError(message)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses the context first, then the hosting activity, and fails fast when neither
        // implements AppView.
        listener = when {
            context is AppView -> context
            activity is AppView -> activity as AppView
            else -> throw RuntimeException(NumberEntryFragment::class.java.simpleName + " can be attached only to " + AppView::class.java.simpleName + " implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored name pre-fills the field in onCreateView.
        savedNumber = repoLogin.getFirstName()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoginEntranceBinding.inflate(inflater)
        HeaderEntrance(
            binding.root.findViewById<View>(R.id.header_entrance),
            getString(R.string.enter_login_prompt)
        ) {
            listener.fromFragmentNumberCommonBack()
        }
        binding.editName.setText(savedNumber)
        val serverShort = config.baseUrl.replace("https://", "").replace("http://", "")
        val currentVersion = serverShort + " / " + listener.appVersion
        binding.fNumberHost.text = currentVersion // Host without protocol, followed by the app version
        binding.contactEmail.text = config.supportEmailValue
        BilletUtils.underlineText(binding.contactEmail)
        binding.contactEmail.setOnClickListener {
            listener.sendFeedback(null, null, "27428 v5.18712.saptcoh - com.saptco.android.afch", true, true, false, true, true)
        }
        binding.btnLogin.setOnClickListener(clickListener)
        binding.btnRegister.setOnClickListener(clickListener)
        // With sign-up off, only the login path can be reached.
        if (!config.isSignUpEnabled) {
            binding.spacerButtons.visibility = View.GONE
            binding.btnRegister.visibility = View.GONE
        }
        // Set directly rather than through setLoadingState, so a recreated view starts as NORMAL
        // and the first BUSY call passes the equality guard.
        loadingState = LoadingState.NORMAL
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the current field text. onActivityCreated restores it, which overrides the stored
        // name written in onCreateView.
        outState.putString(BUNDLE_KEY_NAME, binding.editName.text)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            val retrieve = savedInstanceState.getString(BUNDLE_KEY_NAME)
            // An empty or missing saved text keeps the pre-filled name. Otherwise the cursor moves
            // to the end of the restored text.
            if (!TextUtils.isEmpty(retrieve)) {
                binding.editName.setText(retrieve)
                val length = retrieve!!.length
                binding.editName.editText.setSelection(length)
            }
        }
    }

    companion object {

        private const val BUNDLE_KEY_NAME = "KEY_NAME"

        /**
         * Takes no arguments, because the fragment reads its initial name from ProfileStore.
         */
        fun newInstance(): NumberEntryFragment {
            return NumberEntryFragment()
        }
    }

}
