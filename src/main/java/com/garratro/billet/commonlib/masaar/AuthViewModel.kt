package com.garratro.billet.commonlib.masaar

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garratro.billet.commonlib.authorize.AuthorizationViewModel
import com.garratro.billet.commonlib.model.settings.AppSettings as Settings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.UiError
import com.garratro.billet.commonlib.utils.digitsOnly
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.launch
import api.ActionApi
import auth.AuthResult
import api.CaptchaSubmitResult
import actions.OtpResult
import api.RegisterResult
import app.token.RepoToken
import api.ResetResult
import app.data.AppSettings
import app.data.AuthState
import app.data.ProfileStore
import app.data.RemoteConfigSource
import app.data.SearchHistory
import app.data.UserPreferences
import com.garratro.billet.commonlib.R

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val actionApi: ActionApi,
    private val captchaApi: RemoteConfigSource,
    private val repoToken: RepoToken,
    private val repoLogin: ProfileStore,
    private val repoCreds: SearchHistory,
    val settings: UserPreferences,
    val config: AppSettings
) : ViewModel() {

    /**
     * Each field starts from the value stored in repoLogin, so what was typed last time reappears
     * before init copies it again.
     */
    val loginValue: MutableLiveData<String> = MutableLiveData(repoLogin.getEmail())
    val passwordValue: MutableLiveData<String> = MutableLiveData(repoLogin.getPhone())
    val captchaValue: MutableLiveData<String> = MutableLiveData(repoLogin.getLastName())

    /**
     * More than one login type opens page 0; otherwise page 4.
     */
    val pageMode: MutableLiveData<Int> = MutableLiveData(
        if (config.loginTypeValue > 1) 0 else 4
    )
    val mode: MutableLiveData<Int> = MutableLiveData(0)
    val loginVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    val registerVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    val errorEvent: MutableLiveData<UiError?> = MutableLiveData(null)
    val loadingFlag: MutableLiveData<Boolean> = MutableLiveData(false)
    val countdownText: MutableLiveData<String?> = MutableLiveData(null)
    val dialogData: MutableLiveData<AuthorizationViewModel.CaptchaData?> = MutableLiveData(null)
    val timerActive: MutableLiveData<Boolean> = MutableLiveData(false)
    val codeSent: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Login is hidden only in mode 0 and register only in mode 1; any other mode shows both.
     */
    private val modeListener: (Int) -> Unit = {
        loginVisible.value = it != 0
        registerVisible.value = it != 1
    }
    private var countdownTimer: CountDownTimer? = null

    /**
     * Called when the captcha dialog closes. The code goes to the stored repoLogin login, not
     * to the value returned by resolveCredential.
     */
    fun dialogCaptchaDone(register: Boolean, data: AuthorizationViewModel.CaptchaData) {
        viewModelScope.launch {
            loadingFlag.value = true
            requestCode(repoLogin.getFirstName(), register, data.captchaText, data.captchaSessionText)
            loadingFlag.value = false
        }
    }

    fun loginClick() {
        val username = resolveCredential(false) ?: return
        // The login check here skips config.passwordRegex; only register and restore enforce it.
        val credential = validateLogin(false) ?: return
        viewModelScope.launch {
            loadingFlag.value = true
            val result = repoToken.getToken(username, credential) ?: return@launch
            when (result) {
                AuthResult.EmptyResult -> errorEvent.value = UiError(messageId = R.string.errorUnknown)
                AuthResult.NoConnection -> errorEvent.value = UiError(messageId = R.string.errorNoConnection)
                is AuthResult.ErrorResult -> {
                    // Server errors read as "message [code]", for example "Denied [403]".
                    errorEvent.value = UiError(messageText = "${result.message} [${result.code}]")
                }

                is AuthResult.LockedResult -> errorEvent.value = UiError(messageText = result.message)
                is AuthResult.TokenSuccess -> saveCredentials(result.token)
                is AuthResult.RemainingAttempts -> errorEvent.value = UiError(messageId = R.string.errorRemainingAttempts)
            }
            loadingFlag.value = false
        }
    }

    fun registerClick() {
        // Register is refused when the current mode conflicts with config.registrationLimitType. Mode 1
        // shows a title, mode 0 a message.
        if (mode.value == 1 && config.registrationLimitType == 0) {
            errorEvent.value = UiError(titleId = R.string.titleRegisterUnavailable)
            return
        }
        if (mode.value == 0 && config.registrationLimitType == 1) {
            errorEvent.value = UiError(messageId = R.string.errorRegisterUnavailable)
            return
        }
        val username = resolveCredential(true) ?: return
        validateLogin(true) ?: return
        viewModelScope.launch {
            loadingFlag.value = true
            checkCaptcha(username, register = true)
            loadingFlag.value = false
        }
    }

    fun restorePasswordClick() {
        val username = resolveCredential(true) ?: return
        validateLogin(true) ?: return
        viewModelScope.launch {
            loadingFlag.value = true
            checkCaptcha(username, register = false)
            loadingFlag.value = false
        }
    }

    fun otpEntered(otp: String, registerMode: Boolean) {
        // Exactly six digits are required. The raw otp, not the digits-only copy, is what gets
        // sent on.
        if (otp.digitsOnly().length != 6) {
            errorEvent.value = UiError(messageId = R.string.errorInvalidOtp)
            return
        }
        viewModelScope.launch {
            loadingFlag.value = true
            if (registerMode) {
                // The stored lastName is sent as the credential. validateLogin saves it there.
                registerUser(repoLogin.getFirstName(), repoLogin.getLastName(), otp)
            } else {
                changePassword(repoLogin.getFirstName(), repoLogin.getLastName(), otp)
            }
            loadingFlag.value = false
        }
    }

    fun updatePasswordVisibility(visible: Boolean) {}

    // Shows a countdown while the delay before a new code may be requested is still running.
    private fun startCountdown() {
        // Milliseconds left before a new code may be requested. If smsTimer is 60 and the last
        // code went out 15 s ago, this is 45000.
        val remaining = settings.lastOtpTime +
                Settings.getInstance().getSmsTimer() * 1000L -
                Date().time

        // A gap of 2 s or less is not worth a countdown and counts as expired.
        if (remaining > 2000) {
            timerActive.value = true
            // Cancel the old timer first, or two timers would both write countdownText.
            countdownTimer?.cancel()
            countdownTimer = RestoreCountdownTimer(remaining, this).also { it.start() }
        } else {
            timerActive.value = false
        }
    }

    /**
     * Returns null after posting errorEvent, so callers stop on null. Mode 1 takes the value in
     * passwordValue as an email. Other modes take loginValue as a mobile number.
     */
    private fun resolveCredential(isForSubmit: Boolean): String? {
        when (mode.value) {
            1 -> {
                // With requirePassword set, only a blank value is rejected here. Without it the
                // value must be a valid email.
                if (config.isAllowUsernameLogin) {
                    if (passwordValue.value.isNullOrBlank()) {
                        errorEvent.value = UiError(messageId = R.string.errorEmptyEmail)
                        return null
                    }
                } else {
                    if (!BilletUtils.isValidEmail(passwordValue.value)) {
                        errorEvent.value = UiError(messageId = R.string.errorInvalidEmail)
                        return null
                    }
                }
                // Submitting in mode 1 always needs a valid email, even when requirePassword
                // skipped that check.
                if (isForSubmit && mode.value == 1 && !BilletUtils.isValidEmail(passwordValue.value)) {
                    errorEvent.value = UiError(messageId = R.string.errorInvalidEmailRegister)
                    return null
                }
            }
            else -> {
                if (BilletUtils.formatMobileDefault(loginValue.value) == null) {
                    errorEvent.value = UiError(messageId = R.string.errorInvalidPhone)
                    return null
                }
            }
        }

        // The accepted value is saved back to repoLogin so it is prefilled next time.
        return when (mode.value) {
            0 -> {
                repoLogin.setLogin(loginValue.value ?: "")
                loginValue.value
            }
            else -> {
                repoLogin.setPlainLogin(passwordValue.value ?: "")
                passwordValue.value
            }
        }
    }

    private fun validateLogin(isForSubmit: Boolean): String? {
        val value = captchaValue.value
        // config.securityPolicyHintValue, when set, replaces the default message for both failures
        // below.
        val error = if (config.securityPolicyHintValue == null) {
            UiError(messageId = R.string.errorInvalidLogin)
        } else {
            UiError(messageText = config.securityPolicyHintValue)
        }
        if (value.isNullOrBlank()) {
            errorEvent.value = error
            return null
        }
        // Pattern.matches must match the whole value, not just part of it.
        if (isForSubmit && !Pattern.matches(config.passwordRegex, value)) {
            errorEvent.value = error
            return null
        }
        repoLogin.setStoredValue(value)
        return value
    }

    private suspend fun checkCaptcha(login: String, register: Boolean) {
        // A null state ends the flow with no error shown.
        val state = captchaApi.fetchUser() ?: return
        if (state == AuthState.NotConnected) {
            errorEvent.value = UiError(messageId = R.string.errorNoConnection)
            return
        }
        if (state is AuthState.Recaptcha2) {
            errorEvent.value = UiError(messageId = R.string.errorRecaptcha)
            return
        }
        if (state == AuthState.Unparsed) {
            errorEvent.value = UiError(messageId = R.string.errorUnknown)
            return
        }
        if (state == AuthState.None) {
            // No captcha is needed, so the code is requested at once.
            requestCode(login, register, null, null)
            return
        }
        if (state is AuthState.Simple) {
            // Opens the captcha dialog, which reports back through dialogCaptchaDone. The timeout
            // is converted to ms: 30 s becomes 30000.
            dialogData.value = AuthorizationViewModel.CaptchaData(
                null, null, state.timeoutSeconds * 1000L, null
            )
        }
    }

    private suspend fun requestCode(
        username: String,
        register: Boolean,
        captchaValue: String?,
        captchaSession: String?
    ) {
        // Register sends an OTP, while restore submits through submitCaptcha. Both record the send
        // time.
        if (register) {
            val result = actionApi.getOtpRegister(username, captchaValue, captchaSession, null) ?: return
            when (result) {
                OtpResult.Offline -> errorEvent.value = UiError(messageId = R.string.errorNoConnection)
                is OtpResult.Error -> {
                    errorEvent.value = UiError(messageText = "${result.message} [${result.code}]")
                }
                OtpResult.Failure -> errorEvent.value = UiError(messageId = R.string.errorUnknown)
                OtpResult.BadRequest -> errorEvent.value = UiError(messageId = R.string.errorBlocked)
                OtpResult.Success -> {
                    // startCountdown measures the resend delay from this time.
                    settings.lastOtpTime = Date().time
                    codeSent.value = true
                    startCountdown()
                }
            }
        } else {
            val result = actionApi.getOtpResetPassword(username, captchaValue, captchaSession, null) ?: return
            when (result) {
                CaptchaSubmitResult.Offline -> errorEvent.value = UiError(messageId = R.string.errorNoConnection)
                is CaptchaSubmitResult.Error -> {
                    errorEvent.value = UiError(messageText = "${result.message} [${result.code}]")
                }
                CaptchaSubmitResult.Failure -> errorEvent.value = UiError(messageId = R.string.errorUnknown)
                CaptchaSubmitResult.NotFound -> errorEvent.value = UiError(messageId = R.string.errorRestore)
                CaptchaSubmitResult.Success -> {
                    settings.lastOtpTime = Date().time
                    codeSent.value = true
                    startCountdown()
                }
            }
        }
    }

    private suspend fun registerUser(username: String, credential: String, otp: String) {
        val result = actionApi.registerUser(username, credential, otp, null, false, null, null, null, null, null, null, null, null, null, null) ?: return
        when (result) {
            RegisterResult.Offline -> errorEvent.value = UiError(messageId = R.string.errorNoConnection)
            is RegisterResult.Error -> {
                errorEvent.value = UiError(messageText = "${result.message} [${result.code}]")
            }
            RegisterResult.Failure -> errorEvent.value = UiError(messageId = R.string.errorUnknown)
            RegisterResult.AlreadyRegistered -> errorEvent.value = UiError(messageId = R.string.errorBlocked)
            is RegisterResult.Success -> saveCredentials(result.accessToken)
        }
    }

    private suspend fun changePassword(username: String, newPassword: String, otp: String) {
        val result = actionApi.resetPassword(username, newPassword, otp) ?: return
        when (result) {
            ResetResult.Offline -> errorEvent.value = UiError(messageId = R.string.errorNoConnection)
            is ResetResult.Error -> {
                errorEvent.value = UiError(messageText = "${result.message} [${result.code}]")
            }
            ResetResult.Failure -> errorEvent.value = UiError(messageId = R.string.errorUnknown)
            is ResetResult.Success -> saveCredentials(result.accessToken)
            ResetResult.UserNotFound -> errorEvent.value = UiError(messageId = R.string.errorRestore)
        }
    }

    private fun saveCredentials(token: String) {
        // Saves the stored username and credential together with the new token.
        repoCreds.subtitle = repoLogin.getFirstName()
        repoCreds.query = repoLogin.getLastName()
        repoCreds.title = token
        codeSent.value = true
    }

    override fun onCleared() {
        super.onCleared()
        // A new wrapper can remove the one added in init because FunctionObserver compares wrapped
        // functions. That works only while modeListener stays the same instance.
        mode.removeObserver(FunctionObserver(modeListener))
        countdownTimer?.cancel()
    }

    private class RestoreCountdownTimer(
        millisInFuture: Long,
        private val viewModel: AuthViewModel
    ) : CountDownTimer(millisInFuture, 1000) {

        override fun onFinish() {
            viewModel.countdownText.value = null
            // Cleared so nothing later cancels a finished timer.
            viewModel.countdownTimer = null
            viewModel.timerActive.value = false
        }

        override fun onTick(millisUntilFinished: Long) {
            // For 75000 ms this gives 75 s, shown as "1:15". For 5000 ms it shows "0:05".
            val totalSeconds = (millisUntilFinished / 1000).toInt()
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            val prefix = if (seconds > 9) "" else "0"
            viewModel.countdownText.value = "$minutes:$prefix$seconds"
        }
    }

    init {
        // A ViewModel has no lifecycle owner, so observeForever is used. The observer must be
        // removed in onCleared.
        mode.observeForever(FunctionObserver(modeListener))
        viewModelScope.launch {
            loginValue.value = repoLogin.getEmail()
            passwordValue.value = repoLogin.getPhone()
            captchaValue.value = repoLogin.getLastName()
            // Each mode change runs modeListener first. Types 0 and 1 then force the matching
            // button visible as well.
            when (config.loginTypeValue) {
                0 -> {
                    mode.value = 0
                    registerVisible.value = true
                }

                1 -> {
                    mode.value = 1
                    loginVisible.value = true
                }

                2 -> mode.value = 0
                3 -> mode.value = 1
            }
        }
        // This runs right away, so a delay left over from an earlier screen keeps counting.
        startCountdown()
    }
}
