/*
 * Holds the state of a login screen and runs its sign-in request. On creation it reads a stored
 * value from the profile store into password and autoFilledLogin, formatting the displayed copy as
 * a mobile number when the profile is verified. clickLogin sends password as the login and
 * loginInput as the password to the token repository, and disables the button while it waits. It
 * then maps each AuthResult either to a credentials callback on the AppView or to an error
 * LiveData, which the UI observes and resets through clearError and clearInputError.
 */
package com.garratro.billet.commonlib.authorize

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.ProfileStore
import app.selection.AppView
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.StringPair
import com.garratro.billet.commonlib.utils.UiError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import auth.AuthResult
import app.token.RepoToken
import com.garratro.billet.commonlib.R

@HiltViewModel
class LoginViewModel @Inject constructor(
    repoLogin: ProfileStore,
    repoToken: RepoToken
) : ViewModel() {

    val loginRepository: ProfileStore = repoLogin
    private val tokenRepository: RepoToken

    /**
     * Displayed copy of the stored value. In the verified branch it can differ from password
     * because it may be formatted.
     */
    val autoFilledLogin: MutableLiveData<String?> = MutableLiveData("")
    val loginInput: MutableLiveData<String?> = MutableLiveData("")
    val loginButtonEnabled: MutableLiveData<Boolean> = MutableLiveData(true)
    private val _errorEvent: MutableLiveData<UiError?> = MutableLiveData(null)
    val errorEvent: LiveData<UiError?>
        get() = _errorEvent
    private val _inputErrorEvent: MutableLiveData<String?> = MutableLiveData(null)
    val inputErrorEvent: LiveData<String?>
        get() = _inputErrorEvent
    val password: MutableLiveData<String?> = MutableLiveData("")

    init {
        tokenRepository = repoToken
        // The values are filled in asynchronously. If clickLogin runs before this coroutine sets
        // password, it still sees the initial empty string and reports the empty-login error.
        viewModelScope.launch { 
            if (loginRepository.isVerified()) {
                password.value = loginRepository.getFirstName()
                // When formatMobileDefault returns null, the unformatted stored value is shown
                // instead.
                autoFilledLogin.value = BilletUtils.formatMobileDefault(password.value) ?: password.value
            } else {
                password.value = loginRepository.getFirstName()
                autoFilledLogin.value = password.value
            }
        }
    }

    suspend fun clickLogin(listener: AppView) {

        val pass = loginInput.value
        val login = password.value

        // Login is checked before the password, so when both are blank only the empty-login error
        // is posted.
        if (login.isNullOrBlank()) {
            _errorEvent.value = UiError(messageId = R.string.errorEmptyLogin)
            return
        }

        if (pass.isNullOrBlank()) {
            _errorEvent.value = UiError(messageId = R.string.errorEmptyPassword)
            return
        }

        loginButtonEnabled.value = false

        val authResult = tokenRepository.getToken(login, pass) ?: return

        when (authResult) {
            is AuthResult.TokenSuccess -> {
                // The second pair carries the token, with an empty string as its second value.
                listener.fromFragmentCredentialsReady(StringPair(login, pass), StringPair(authResult.token, ""))
            }
            is AuthResult.RemainingAttempts -> {
                _errorEvent.value = UiError(messageId = R.string.errorLoginFailed)
            }
            is AuthResult.ErrorResult -> _errorEvent.value = UiError(messageText = "${authResult.message} [${authResult.code}]")
            AuthResult.NoConnection -> _errorEvent.value = UiError(messageId = R.string.errorNoConnection)
            is AuthResult.LockedResult -> {
                // Lockout text goes to the separate input-error stream, not to errorEvent.
                _inputErrorEvent.value = authResult.message
            }
            AuthResult.EmptyResult -> {
                _errorEvent.value = UiError(messageId = R.string.errorGeneric)
            }
        }
        // Reached after every branch of the when, so the button is enabled again whether the
        // result was a success or an error.
        loginButtonEnabled.value = true
    }

    fun clearError() {
        _errorEvent.value = null
    }

    fun clearInputError() {
        _inputErrorEvent.value = null
    }
}
