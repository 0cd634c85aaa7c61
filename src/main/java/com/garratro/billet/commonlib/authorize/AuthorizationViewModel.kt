/*
 * Drives the phone-code sign-in, registration and password-reset screens by calling ActionApi and
 * RemoteConfigSource, and exposes each outcome through LiveData fields that the UI observes. The
 * requestOtp* methods pick a delivery option from LocaleRegistry and may check the captcha state
 * first. They then send the code, stamp UserPreferences.lastOtpTime on success and call start(),
 * which runs an OtpCountdownTimer that writes timerText each second and holds loadingState true
 * until it ends. register, resetPassword and authorize submit the password and code, then return
 * the access and refresh token pair, or null after posting a UiError. validateFields checks the
 * password pair and the code before those calls, and all state changes use setValue, so every
 * method has to run on the main thread.
 */
package com.garratro.billet.commonlib.authorize

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ActionApi
import api.CaptchaSubmitResult
import actions.OtpResult
import api.RegisterResult
import api.ResetResult
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.model.settings.AppSettings as Settings
import com.garratro.billet.commonlib.utils.StringPair
import com.garratro.billet.commonlib.utils.UiError
import com.garratro.billet.commonlib.utils.digitsOnly
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.AppSettings
import app.data.AuthState
import app.data.LocaleOption
import app.data.LocaleRegistry
import app.data.ProfileStore
import app.data.RemoteConfigSource
import app.data.UserPreferences
import app.selection.StateView
import java.util.Date
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * ViewModel для авторизационных потоков (логин / сброс пароля / регистрация).
 *
 * Содержит общую бизнес-логику:
 * - запрос OTP/SMS с учётом таймера повторной отправки,
 * - обработку состояния капчи,
 * - валидацию полей пароля/кода,
 * - методы `authorize`, `resetPassword`, `register`.
 */
@HiltViewModel
class AuthorizationViewModel @Inject constructor(
    private val actionApi: ActionApi,
    private val captchaApi: RemoteConfigSource,
    private val otpProvider: LocaleRegistry,
    val localSettings: UserPreferences,
    val repoLogin: ProfileStore,
    val config: AppSettings,
) : ViewModel() {

    /**
     * Raised while an OTP request is in flight and kept raised for the whole resend countdown;
     * start() raises it and OtpCountdownTimer.onFinish clears it.
     */
    val loadingState = MutableLiveData(false)
    /**
     * Raised around the password submit calls (resetPassword, register, authorize) and cleared
     * before each of their normal returns.
     */
    val submittingState = MutableLiveData(false)
    /**
     * Set only when the captcha check reports AuthState.Simple, carrying that timeout in
     * milliseconds and the chosen transport.
     */
    val otpRequestState = MutableLiveData<CaptchaData?>(null)
    /**
     * Set when a verified user has several delivery options and none was chosen; it keeps any
     * captcha and session passed in, so the request can be repeated with them.
     */
    val captchaPendingState = MutableLiveData<CaptchaData?>(null)
    /**
     * Set by register when the server answers AlreadyRegistered; register then returns null
     * instead of tokens.
     */
    val registerSuccess = MutableLiveData(false)
    val resetSuccess = MutableLiveData(false)
    /**
     * Backing field for errorMessage; every failure path in this class posts a UiError here,
     * either by string resource id or as server text with its code in brackets.
     */
    private val _errorMessage = MutableLiveData<UiError?>(null)
    /**
     * Read-only view, so observers cannot post errors themselves; clearError() resets it.
     */
    val errorMessage: LiveData<UiError?>
        get() = _errorMessage
    /**
     * Remaining resend time as minutes:seconds, or null when no countdown is running.
     */
    val timerText = MutableLiveData<String?>(null)
    /**
     * Delivery option used by the last successful requestOtpChangePassword or requestOtpRegister.
     */
    val selectedTransport = MutableLiveData<LocaleOption?>(null)
    /**
     * Read once when the ViewModel is built, so a later change in config is not seen by
     * validation.
     */
    private val passwordRegex: String = config.passwordRegex

    /**
     * Blank or null input fails at once; Pattern.matches must match the whole string, not just a
     * part of it.
     */
    private fun isValidByPattern(s: String?): Boolean =
        !s.isNullOrBlank() && Pattern.matches(passwordRegex, s)

    /**
     * Non-null only while a countdown runs; onFinish sets it back to null, and requestOtp relies
     * on that to decide whether to clear loadingState.
     */
    private var resendTimer: CountDownTimer? = null

    /**
     * This block must stay below resendTimer: property initializers run in declaration order, so
     * an earlier init would have its timer overwritten by resendTimer's null initializer. Calling
     * start() here resumes a countdown for a code sent within the interval before this ViewModel
     * was created.
     */
    init {
        start()
    }

    /**
     * Sends a code without a captcha. Returns true only when a code went out, either directly or
     * through the getOtpResetPassword follow-up; a null reply returns false without posting an
     * error.
     */
    suspend fun requestOtp(silent: Boolean, otpTransport: LocaleOption? = null): Boolean {
        loadingState.setValue(true)
        // A verified user with more than one option in otpProvider.all must choose one first; the
        // pending state then carries a timeout of 120 and no captcha.
        if (repoLogin.isVerified() && otpTransport == null && otpProvider.all.size > 1) {
            if (!silent) {
                captchaPendingState.setValue(CaptchaData(null, null, 2 * 60L, null))
            }
            loadingState.setValue(false)
            return false
        }
        // Shadows the parameter: verified users get their choice or the first listed option, and
        // all others get otpProvider.default.
        val otpTransport = if (repoLogin.isVerified()) otpTransport ?: otpProvider.all[0]
        else otpProvider.default
        var result = false
        val otpResult = actionApi.getOtpRegister(
            repoLogin.getFirstName(), null, null, otpTransport
        ) ?: return false
        // Three outcomes: null means an error was posted or nothing more is done. False (Success
        // while isSmsOtpEnabled is off) means the code went out and only the countdown is needed.
        // True (Success with SMS OTP on, or BadRequest for a known login) means a
        // getOtpResetPassword follow-up is required.
        var isTimeChecked: Boolean? = if (otpResult == OtpResult.Offline) {
            val error = UiError(messageId = R.string.error_no_connection)
            _errorMessage.setValue(error)
            null
        } else if (otpResult is OtpResult.Error)
            otpResult.run {
                val error = UiError(messageText = "${this.message} [${this.code}]")
                _errorMessage.setValue(error)
                null
            }
        else if (otpResult == OtpResult.Failure) {
            val error = UiError(messageId = R.string.error_unknown)
            _errorMessage.setValue(error)
            null
        } else if (otpResult == OtpResult.Success) {
            // Success maps to true only when the smsOtpEnabled parameter is exactly 1, so 0 or any
            // other value counts as off.
            config.getParamAsLong("smsOtpEnabled") == 1L
        } else if (otpResult == OtpResult.BadRequest) {
            true
        } else
            null
        // The code is already sent: stamp the time so that start() counts the resend interval from
        // now.
        if (isTimeChecked == false) {
            localSettings.lastOtpTime = Date().time
            start()
            result = true
            isTimeChecked = null
        }
        if (isTimeChecked == true) {
            // Follow-up request with no captcha; only its Success stamps the time and starts the
            // countdown, and every other outcome leaves result false.
            val submitResult = actionApi.getOtpResetPassword(
                repoLogin.getFirstName(), null, null, otpTransport
            ) ?: return false
            if (submitResult == CaptchaSubmitResult.Offline) {
                val error = UiError(messageId = R.string.error_no_connection)
                _errorMessage.setValue(error)
            } else if (submitResult is CaptchaSubmitResult.Error) {
                val error = UiError(messageText = "${submitResult.message} [${submitResult.code}]")
                _errorMessage.setValue(error)
            } else if (submitResult == CaptchaSubmitResult.Success) {
                localSettings.lastOtpTime = Date().time
                result = true
                start()
            } else if (submitResult == CaptchaSubmitResult.Failure || submitResult == CaptchaSubmitResult.NotFound) {
                val error = UiError(messageId = R.string.error_unknown)
                _errorMessage.setValue(error)
            }
        }
        // When start() launched a countdown, loading stays true until OtpCountdownTimer.onFinish;
        // otherwise it is cleared here.
        if (resendTimer == null) loadingState.setValue(false)
        return result
    }

    /**
     * Same contract as requestOtp, but chooses among otpProvider.supported and can submit a
     * captcha answer with its session id.
     */
    suspend fun requestOtpChangePassword(
        captcha: String?,
        captchaSession: String?,
        otpTransport: LocaleOption?,
        silent: Boolean
    ): Boolean {
        loadingState.setValue(true)
        if (repoLogin.isVerified() && otpTransport == null && otpProvider.supported.size > 1) {
            if (!silent) {
                captchaPendingState.setValue(CaptchaData(captcha, captchaSession, 2 * 60L, null))
            }
            loadingState.setValue(false)
            return false
        }

        val otpTransport = if (repoLogin.isVerified()) otpTransport ?: otpProvider.supported[0]
        else otpProvider.default

        // Without a captcha answer, the captcha state is checked first and only AuthState.None
        // lets the request go ahead. With an answer, this check is skipped and the answer is sent.
        if (captcha == null) {
            val authState = captchaApi.fetchUser() ?: return false
            if (authState != AuthState.None) {
                if (authState == AuthState.NotConnected) {
                    if (!silent) {
                        val error = UiError(messageId = R.string.error_no_connection)
                        _errorMessage.setValue(error)
                    }
                } else if (authState is AuthState.Recaptcha2) {
                    if (!silent) {
                        val error = UiError(messageId = R.string.error_captcha_required)
                        _errorMessage.setValue(error)
                    }
                } else if (authState is AuthState.Simple) {
                    if (!silent) {
                        // The timeout arrives in seconds and is stored in milliseconds; for
                        // example, 30 becomes 30000.
                        otpRequestState.setValue(
                            CaptchaData(
                                null,
                                null, authState.timeoutSeconds * 1000L,
                                transport = otpTransport
                            )
                        )
                    }
                } else if (authState == AuthState.Unparsed) {
                    if (!silent) {
                        val error = UiError(messageId = R.string.error_unknown)
                        _errorMessage.setValue(error)
                    }
                }
                // Every state other than None ends the call here with false, and its error is
                // posted only when silent is false.
                loadingState.setValue(false)
                return false
            }
        }

        var result = false
        val submitResult = actionApi.getOtpResetPassword(
            repoLogin.getFirstName(),
            captcha,
            captchaSession,
            otpTransport
        ) ?: return false
        // From here on, errors are posted even when silent is true.
        if (submitResult is CaptchaSubmitResult.Offline) {
            val error = UiError(messageId = R.string.error_no_connection)
            _errorMessage.setValue(error)
        } else if (submitResult is CaptchaSubmitResult.Error) {
            val error = UiError(messageText = "${submitResult.message} [${submitResult.code}]")
            _errorMessage.setValue(error)
        } else if (submitResult is CaptchaSubmitResult.NotFound) {
            val error = UiError(messageId = R.string.error_unknown)
            _errorMessage.setValue(error)
        } else if (submitResult is CaptchaSubmitResult.Success) {
            // Success records the send time and publishes the option that was used.
            localSettings.lastOtpTime = Date().time
            selectedTransport.setValue(otpTransport)
            result = true
        } else if (submitResult is CaptchaSubmitResult.Failure) {
            // Failure maps to error_unexpected here, while NotFound above maps to error_unknown.
            val error = UiError(messageId = R.string.error_unexpected)
            _errorMessage.setValue(error)
        }
        // Loading must be cleared before start(), because start() raises it again when a countdown
        // begins; the reverse order would drop the countdown state.
        loadingState.setValue(false)
        start()
        return result
    }

    /**
     * Registration variant: same captcha handling as requestOtpChangePassword, but chooses among
     * otpProvider.all and sends through getOtpRegister.
     */
    suspend fun requestOtpRegister(
        captcha: String?,
        captchaSession: String?,
        otpTransport: LocaleOption?,
        silent: Boolean
    ): Boolean {
        loadingState.setValue(true)
        if (repoLogin.isVerified() && otpTransport == null && otpProvider.all.size > 1) {
            if (!silent) {
                captchaPendingState.setValue(CaptchaData(captcha, captchaSession, 2 * 60L, null))
            }
            loadingState.setValue(false)
            return false
        }

        val otpTransport = if (repoLogin.isVerified()) otpTransport ?: otpProvider.all[0]
        else otpProvider.default

        if (captcha == null) {
            val authState = captchaApi.fetchUser() ?: return false
            if (authState != AuthState.None) {
                if (authState == AuthState.NotConnected) {
                    if (!silent) {
                        val error = UiError(messageId = R.string.error_no_connection)
                        _errorMessage.setValue(error)
                    }
                } else if (authState is AuthState.Recaptcha2) {
                    if (!silent) {
                        val error = UiError(messageId = R.string.error_captcha_required)
                        _errorMessage.setValue(error)
                    }
                } else if (authState is AuthState.Simple) {
                    if (!silent) {
                        otpRequestState.setValue(
                            CaptchaData(
                                null,
                                null, authState.timeoutSeconds * 1000L,
                                transport = otpTransport
                            )
                        )
                    }
                } else if (authState == AuthState.Unparsed) {
                    if (!silent) {
                        val error = UiError(messageId = R.string.error_unknown)
                        _errorMessage.setValue(error)
                    }
                }
                loadingState.setValue(false)
                return false
            }
        }

        var result = false
        val otpResult = actionApi.getOtpRegister(
            repoLogin.getFirstName(),
            captcha,
            captchaSession,
            otpTransport,
        ) ?: return false

        if (otpResult is OtpResult.Offline) {
            val error = UiError(messageId = R.string.error_no_connection)
            _errorMessage.setValue(error)
        } else if (otpResult is OtpResult.Error) {
            val error = UiError(messageText = "${otpResult.message} [${otpResult.code}]")
            _errorMessage.setValue(error)
        } else if (otpResult is OtpResult.Failure) {
            val error = UiError(messageId = R.string.error_unknown)
            _errorMessage.setValue(error)
        } else if (otpResult is OtpResult.Success) {
            localSettings.lastOtpTime = Date().time
            selectedTransport.setValue(otpTransport)
            result = true
        } else if (otpResult is OtpResult.BadRequest) {
            // Unlike requestOtp, a known login in the registration flow is treated as a server
            // error and sends no follow-up.
            val error = UiError(messageId = R.string.error_server)
            _errorMessage.setValue(error)
        }
        // Same order as in requestOtpChangePassword: clear loading first, then let start() raise
        // it again for a countdown.
        loadingState.setValue(false)
        start()
        return result
    }

    // Запускает таймер повторной отправки, если с последнего запроса OTP интервал ещё не истёк
    private fun start() {
        // The interval is the configured SMS timer in seconds, turned into milliseconds. Example:
        // a timer of 60 and a code sent 10 s ago give diff = 60000 - 10000 = 50000, so a 50 s
        // countdown starts.
        val interval = Settings.getInstance().getSmsTimer() * 1000L
        val now = Date().time
        val diff = localSettings.lastOtpTime + interval - now
        // A remainder of 2 s or less starts nothing, and a lastOtpTime older than the interval
        // gives a negative diff, which also starts nothing.
        if (diff > 2000) {
            // Cancel any running timer first, so two timers never write timerText at once.
            resendTimer?.cancel()
            val timer = OtpCountdownTimer(diff, this)
            // CountDownTimer.start() returns the same timer, so this keeps a handle for cancel().
            resendTimer = timer.start()
            loadingState.setValue(true)
        }
    }

    /**
     * Ticks once a second for diff milliseconds and writes into the ViewModel it was given;
     * onCleared cancels it, so no callbacks reach a cleared ViewModel.
     */
    private class OtpCountdownTimer(
        diff: Long,
        private val that: AuthorizationViewModel
    ) :
        CountDownTimer(diff, 1000) {
        /**
         * Clearing resendTimer lets a later requestOtp clear loadingState by itself.
         */
        override fun onFinish() {
            that.timerText.setValue(null)
            that.loadingState.setValue(false)
            that.resendTimer = null
        }

        override fun onTick(millisUntilFinished: Long) {
            val viewData: String
            // Whole seconds left, truncated. Example: 125400 ms gives 125, so minutes = 2 and
            // seconds = 5, shown as 2:05; 600 ms gives 0:00.
            val value: Int = (millisUntilFinished / 1000).toInt()
            val minutes = value / 60
            val seconds = value - (minutes * 60)
            viewData = "$minutes:${if (seconds > 9) "" else "0"}$seconds"
            that.timerText.setValue(viewData)
        }
    }

    /**
     * Cancels the countdown, so its callbacks stop touching LiveData once the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        resendTimer?.cancel()
    }

    /**
     * Calls the reset endpoint once with the stored login, the new password and the code;
     * submittingState brackets the call.
     */
    suspend fun resetPassword(password: String, code: String): StringPair? {
        submittingState.setValue(true)
        var userInfo: StringPair? = null
        // Success returns the token pair to the caller; every other outcome posts an error.
        val resetResult = actionApi.resetPassword(repoLogin.getFirstName(), password, code) ?: return null
        if (resetResult == ResetResult.Offline) {
            val error = UiError(messageId = R.string.error_no_connection)
            _errorMessage.setValue(error)
        } else if (resetResult is ResetResult.Error) {
            val error = UiError(messageText = "${resetResult.message} [${resetResult.code}]")
            _errorMessage.setValue(error)
        } else if (resetResult is ResetResult.Success) {
            userInfo = StringPair.of(resetResult.accessToken, resetResult.refreshToken)
        } else if (resetResult == ResetResult.UserNotFound) {
            // UserNotFound is shown as invalid input, not as a separate message.
            val error = UiError(messageId = R.string.error_invalid_data)
            _errorMessage.setValue(error)
        } else if (resetResult == ResetResult.Failure) {
            _errorMessage.setValue(UiError(messageId = R.string.error_unknown))
        }
        submittingState.setValue(false)
        return userInfo
    }

    /**
     * Creates the account with the password and code plus the profile fields held in repoLogin,
     * and returns tokens only on Success. The code-name argument uses getLastCode() and falls back
     * to getPinName() when that is null.
     */
    suspend fun register(
        password: String,
        code: String,
        autoSubscribe: Boolean?
    ): StringPair? {
        submittingState.setValue(true)
        var userInfo: StringPair? = null
        // The passenger data comes from the personal data form (PassengerFormFragment); a passenger
        // is created when sign-up with that form is enabled.
        val registerResult = actionApi.registerUser(
            repoLogin.getFirstName(),
            password,
            code,
            autoSubscribe,
            config.isSignUpEnabled,
            repoLogin.getNickname(),
            repoLogin.getSecret(),
            repoLogin.getLastName(),
            repoLogin.getCount(),
            repoLogin.getPin(),
            repoLogin.getPinValue(),
            repoLogin.getToken(),
            repoLogin.getLastCode() ?: repoLogin.getPinName(),
            repoLogin.getUserId(),
            repoLogin.getTimestampTwo(),
        ) ?: return null
        if (registerResult == RegisterResult.Offline) {
            val error = UiError(messageId = R.string.error_no_connection)
            _errorMessage.setValue(error)
        } else if (registerResult is RegisterResult.Error) {
            _errorMessage.setValue(UiError(messageText = "${registerResult.message} [${registerResult.code}]"))
        } else if (registerResult == RegisterResult.Failure) {
            // Failure is reported as invalid data.
            val error = UiError(messageId = R.string.error_invalid_data)
            _errorMessage.setValue(error)
        } else if (registerResult == RegisterResult.AlreadyRegistered) {
            registerSuccess.setValue(true)
        } else if (registerResult is RegisterResult.Success) {
            userInfo = StringPair.of(registerResult.accessToken, registerResult.refreshToken)
        }
        submittingState.setValue(false)
        return userInfo
    }

    /**
     * Two steps. The registration call runs first, and a Success there is returned at once. Only
     * an AlreadyRegistered result goes on to resetPassword with the same password and code. Any
     * error ends the call with null.
     */
    suspend fun authorize(
        password: String, code: String, autoSubscribe: Boolean?,
    ): StringPair? {
        submittingState.setValue(true)
        var step1 = false
        // Same arguments as in register, so both calls send identical profile data.
        val registerResult = actionApi.registerUser(
            repoLogin.getFirstName(),
            password,
            code,
            autoSubscribe,
            config.isSignUpEnabled,
            repoLogin.getNickname(),
            repoLogin.getSecret(),
            repoLogin.getLastName(),
            repoLogin.getCount(),
            repoLogin.getPin(),
            repoLogin.getPinValue(),
            repoLogin.getToken(),
            repoLogin.getLastCode() ?: repoLogin.getPinName(),
            repoLogin.getUserId(),
            repoLogin.getTimestampTwo(),
        ) ?: return null
        if (registerResult == RegisterResult.Offline) {
            val error = UiError(messageId = R.string.error_no_connection)
            _errorMessage.setValue(error)
        } else if (registerResult is RegisterResult.Error) {
            _errorMessage.setValue(UiError(messageText = "${registerResult.message} [${registerResult.code}]"))
        } else if (registerResult == RegisterResult.Failure) {
            val error = UiError(messageId = R.string.error_invalid_data)
            _errorMessage.setValue(error)
        } else if (registerResult == RegisterResult.AlreadyRegistered) {
            // Only this outcome leads on to the reset step; Offline, Error and Failure fall
            // through to the null return below.
            step1 = true
        } else if (registerResult is RegisterResult.Success) {
            // submittingState is cleared before each early return, so it never stays raised after
            // a success.
            submittingState.setValue(false)
            return StringPair(registerResult.accessToken, registerResult.refreshToken)
        }
        if (!step1) {
            submittingState.setValue(false)
            return null
        }
        // Reached only after the first step reported AlreadyRegistered.
        val resetResult = actionApi.resetPassword(repoLogin.getFirstName(), password, code) ?: return null
        if (resetResult == ResetResult.Offline) {
            val error = UiError(messageId = R.string.error_no_connection)
            _errorMessage.setValue(error)
        } else if (resetResult is ResetResult.Error) {
            val error = UiError(messageText = "${resetResult.message} [${resetResult.code}]")
            _errorMessage.setValue(error)
        } else if (resetResult is ResetResult.Success) {
            submittingState.setValue(false)
            return StringPair.of(resetResult.accessToken, resetResult.refreshToken)
        } else if (resetResult == ResetResult.UserNotFound) {
            val error = UiError(messageId = R.string.error_invalid_data)
            _errorMessage.setValue(error)
        } else if (resetResult == ResetResult.Failure) {
            _errorMessage.setValue(UiError(messageId = R.string.error_unknown))
        }
        submittingState.setValue(false)
        return null
    }

    /**
     * Checks the first password, then the second, then whether they match, then the code, and
     * stops at the first failure. That field alone gets hideLoading then showLoading, and one
     * error is posted. skipChecks turns off the three password checks but never the code check.
     */
    fun validateFields(
        pass1: StateView,
        pass2: StateView,
        codeField: StateView,
        skipChecks: Boolean = false,
    ): Boolean {
        val validatePassword: (StateView, StateView, StateView) -> Boolean =
            { pass1: StateView, pass2: StateView, codeField: StateView ->
                val password = pass1.stateFieldText

                var valid = true
                if (!skipChecks && !isValidByPattern(password)) {
                    valid = false
                    pass1.hideLoading()
                    pass1.showLoading()
                    _errorMessage.setValue(UiError(messageId = R.string.error_password_invalid))
                }

                if (valid) {
                    val content = pass2.stateFieldText

                    if (!skipChecks && !isValidByPattern(content)) {
                        valid = false
                        pass2.hideLoading()
                        pass2.showLoading()
                        _errorMessage.setValue(UiError(messageId = R.string.error_password_invalid))
                    } else if (!skipChecks && password != content) {
                        valid = false
                        pass2.hideLoading()
                        pass2.showLoading()
                        this._errorMessage.setValue(
                            UiError(messageId = R.string.error_passwords_do_not_match)
                        )
                    }
                }
                if (valid) {
                    // The code is valid only when digitsOnly() of its text has exactly 6
                    // characters.
                    if (codeField.stateFieldText.digitsOnly().length != 6) {
                        valid = false
                        codeField.hideLoading()
                        codeField.showLoading()
                        this._errorMessage.setValue(UiError(messageId = R.string.error_code_length))
                    }
                }

                valid
            }
        return validatePassword.invoke(pass1, pass2, codeField)
    }

    /**
     * Resets the error to null, so an observer does not show the same error again.
     */
    fun clearError() {
        _errorMessage.setValue(null)
    }

    /**
     * Request state handed to the UI: the captcha answer and session, a timeout, and the delivery
     * option. The requestOtp* methods put 120 into captchaTimeout for a pending choice, and
     * seconds times 1000 for AuthState.Simple.
     */
    data class CaptchaData(
        var captchaText: String?,
        var captchaSessionText: String?,
        val captchaTimeout: Long?,
        var transport: LocaleOption?,
    )
}
