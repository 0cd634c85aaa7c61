/*
 * A login dialog that collects a username, password and host choice, asks the token repository for
 * a token and reports the outcome. onAttach resolves the listener before any view exists.
 * onCreateView fills the host spinner and preselects the host whose address matches the configured
 * base URL. On Next, the inputs are checked, then a coroutine requests the token and maps each
 * AuthResult case to an error-bar message. On success it dismisses and hands the credentials, the
 * resolved server address and the token to the listener.
 */
package com.garratro.billet.commonlib.authentication

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.databinding.LoginDialogBinding
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.Triplet2
import dagger.hilt.android.AndroidEntryPoint
import app.data.AppSettings as AppConfig
import app.data.HostRepo
import app.data.SearchHistory
import javax.inject.Inject
import kotlinx.coroutines.launch
import auth.AuthResult
import app.token.RepoToken

@AndroidEntryPoint
class NamePasswordAccountDialog : Hilt_NamePasswordAccountDialog() {

    @Inject lateinit var tokenRemote: RepoToken

    @Inject lateinit var credsRepo: SearchHistory

    @Inject lateinit var repoHosts: HostRepo

    @Inject lateinit var config: AppConfig


    private lateinit var binding: LoginDialogBinding
    /**
     * Assigned in onAttach, so it is set before any click can reach the success branch that calls
     * it.
     */
    private lateinit var listener: AccountListener


    private val nextClickListener = View.OnClickListener {
        this.onNextClicked(it)
    }

    private fun dismissOnClick(view: View?) {
        dismiss()
    }

    /**
     * The username is checked before the password, so with both empty only the username message
     * shows; either failure returns before any network call.
     */
    private fun onNextClicked(view: View?) {
        val phoneNumber = binding.usernameInput.text
        if (TextUtils.isEmpty(phoneNumber)) {
            binding.errorBar.setText("Enter email or phone number (digits only!)")
            return
        }

        if (BilletUtils.isEmptyBytes(binding.passwordInput.textBytes)) {
            binding.errorBar.setText("Enter password")
            return
        }

        // The coroutine runs in the view lifecycle scope, so it is cancelled when the dialog's
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.nextButton.showLoading()
            // The host is null when the spinner has no selection or no stored host has that name;
            // getToken then receives null.
            val host = binding.hostSpinner.item?.let { repoHosts.findByName(it) }
            val password = binding.passwordInput.text
            // No result: leave the dialog as it is
            val token = tokenRemote.getToken(phoneNumber!!, password, host) ?: return@launch
            // Every failure case keeps the dialog open with a message; only the RemainingAttempts
            // text uses setTextSticky.
            when (token) {
                is AuthResult.RemainingAttempts -> {
                    binding.errorBar.setTextSticky("Bad username or password. Phone number must include country code without '+' sign.")
                }
                is AuthResult.NoConnection -> {
                    binding.errorBar.setText("No network connection.")
                }
                is AuthResult.ErrorResult -> {
                    binding.errorBar.setText(token.message + " [" + token.code + "]")
                }
                is AuthResult.EmptyResult -> {
                    binding.errorBar.setText("Unparsable server response")
                }
                is AuthResult.LockedResult -> {
                    binding.errorBar.setText("User locked: " + token.message)
                }
                is AuthResult.TokenSuccess -> {
                    dismiss()
                    // The server address is looked up again from the spinner's name. If no stored
                    // host matches, for example when nothing is selected, config.baseUrl is sent
                    // instead.
                    listener.onAccountSubmitted(
                        Triplet2(
                            phoneNumber, binding.passwordInput.text!!,
                            repoHosts.findByName(binding.hostSpinner.item)?.serverAddress ?: config.baseUrl
                        ),
                        token.token
                    )
                }
            }
            // This runs after whichever branch matched, including after dismiss in the success
            // case.
            binding.nextButton.isEnabled = true
        }
    }

    /**
     * Credentials + Token Reference
     */
    interface AccountListener {
        fun onAccountSubmitted(pair: Triplet2, token: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is taken from the attach context first, then from the parent fragment, then
        // from the activity. If none implements AccountListener, attaching fails with a
        // RuntimeException.
        listener = if (context is AccountListener) {
            context
        } else if (parentFragment is AccountListener) {
            parentFragment as AccountListener
        } else if (this.activity is AccountListener) {
            this.activity as AccountListener
        } else {
            throw RuntimeException(
                NamePasswordAccountDialog::class.java.getSimpleName() + " can be attached only to " +
                    AccountListener::class.java.getSimpleName() + " implementation."
            )
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoginDialogBinding.inflate(inflater)
        // The shown host comes from the AppSettings singleton, a different class from the injected
        // config used for preselection.
        binding.message.text = String.format("Current host: %s", AppSettings.getInstance().getEffectiveHostUrl())
        binding.cancelButton.setOnClickListener(this::dismissOnClick)
        binding.nextButton.setOnClickListener(nextClickListener)
        // Host names are sorted in natural string order, so uppercase names come before lowercase
        // ones.
        binding.hostSpinner.setItems(repoHosts.getAll().map { it.hostName }.sortedBy { it })
        // Preselect the configured default host
        repoHosts.findByAddress(config.baseUrl)?.let { binding.hostSpinner.selectItem(it.hostName) }

        return binding.root
    }

    /**
     * The dialog is tagged with its canonical class name, which can be used to find it through the
     * FragmentManager.
     */
    companion object DialogLauncher {
        fun show(fm: FragmentManager) {
            val dialog = NamePasswordAccountDialog()
            dialog.show(fm, NamePasswordAccountDialog::class.java.canonicalName)
        }
    }
}
