/*
 * Backs a phone-number sign-in and registration screen: it validates the typed number, then either
 * requests an OTP and opens AuthorizeFragment, or trades number and password for a token and
 * passes the credentials to the AppView listener. clickSignIn is the only entry point; it chooses
 * the branch from the code that validateNumber returns. Every failure is reported by setting
 * errorMessage, which the screen clears through clearError. The init block restores the saved
 * login, or else a country dial prefix. It also restarts the SMS resend countdown if the cooldown
 * from the last OTP is still running.
 */
package com.garratro.billet.commonlib.number

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garratro.billet.commonlib.authorize.AuthorizeFragment
import com.garratro.billet.commonlib.model.Country
import com.garratro.billet.commonlib.model.settings.AppSettings as SettingsManager
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.StringPair
import com.garratro.billet.commonlib.utils.UiError
import com.garratro.billet.commonlib.utils.digitsOnly
import dagger.hilt.android.lifecycle.HiltViewModel
import app.selection.AppView
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.data.AppSettings
import app.data.ProfileStore
import app.data.UserPreferences
import api.ActionApi
import auth.AuthResult
import api.CaptchaSubmitResult
import actions.OtpResult
import app.token.RepoToken
import com.garratro.billet.commonlib.R

@HiltViewModel
class FragmentNumberSaViewModel @Inject constructor(
    private val repo: ProfileStore,
    private val repoToken: RepoToken,
    private val remoteActions : ActionApi,
    private val localSettings : UserPreferences,
    private val config : AppSettings
) : ViewModel() {
    // ЭКРАН
    val phoneNumber = MutableLiveData("")
    val password = MutableLiveData("")
    val accountName = MutableLiveData("")
    private val _errorMessage = MutableLiveData<UiError?>(null)
    val errorMessage: LiveData<UiError?> = _errorMessage
    fun clearError() {
        _errorMessage.value = null
    }

    // ЛОГИКА
    suspend fun clickSignIn(listener: AppView, isRegister: Boolean) {
        loading.value = true
        resendBlocked.value = true
        do {
            // For registration the account name is checked first, so a blank name stops the flow
            // before the number is normalized.
            if (isRegister && accountName.value.isNullOrBlank())
            {
                _errorMessage.value = UiError(messageId = R.string.errorEmptyAccountName)
                break
            }
            val num = validateNumber()
            if (num==1)
            {
                // validateNumber has just rewritten phoneNumber to normalized digits, so the value
                // is read back from there.
                val cred = BilletUtils.getNumbers(phoneNumber.value)
                getOtpRegister(cred,isRegister, listener)
                break
            }
            if (num==2)
            {
                // On the password path, a press while canSubmit is still true only sets it to
                // false and returns. Only a later press performs the login.
                if (canSubmit.value == false)
                {
                    val cred = BilletUtils.getNumbers(phoneNumber.value)
                    login(cred,listener)
                    break
                }
                canSubmit.value = false
                break
            }
        } while (false)

        loading.value = false
        resendBlocked.value = false
    }
    private suspend fun getOtpRegister(loginClean:String, isRegister: Boolean,
                                       listener: AppView)
    {
        // A null result returns quietly, without setting an error. On Success, when
        // isAllowQrPayVirtual is false the OTP screen opens directly; otherwise the reset-password
        // OTP request is tried first. BadRequest also goes through that reset request.
        val res = remoteActions.getOtpRegister(loginClean, null, null, null) ?: return
        when (res) {
            is OtpResult.Offline -> {
                _errorMessage.value = UiError(messageId = R.string.errorNoConnection)
            }
            is OtpResult.Error -> {
                _errorMessage.value = UiError(messageText = "${res.message} [${res.code}]")
            }
            is OtpResult.Failure -> {
                _errorMessage.value = UiError(messageId = R.string.errorServer)
            }
            is OtpResult.Success -> {
                if(!SettingsManager.getInstance().isAllowQrPayVirtual())
                {
                    sendOtp(loginClean, isRegister, listener)
                }
                else
                {
                    getOtpChange(loginClean,isRegister, listener)
                }
            }
            is OtpResult.BadRequest -> {
                getOtpChange(loginClean, isRegister, listener)
            }
        }

    }

    private suspend fun getOtpChange(loginClean:String, isRegister: Boolean,
                                     listener: AppView)
    {
        val resX = remoteActions.getOtpResetPassword(loginClean, null, null, null) ?: return
        when (resX) {
            is CaptchaSubmitResult.Success -> {
                // OTP отправлен: переходим на следующий экран
                sendOtp(loginClean, isRegister, listener)
            }
            is CaptchaSubmitResult.Offline -> {
                _errorMessage.value = UiError(messageId = R.string.errorNoConnection)
            }
            // NotFound is handled the same way as Success: the OTP screen is opened.
            CaptchaSubmitResult.NotFound -> {
                sendOtp(loginClean, isRegister, listener)
            }
            CaptchaSubmitResult.Failure -> {
                _errorMessage.value = UiError(messageId = R.string.errorServer)
            }
            is CaptchaSubmitResult.Error -> {
                _errorMessage.value = UiError(messageText = "${resX.message} [${resX.code}]")
            }
        }
    }
    private suspend fun login(loginClean:String, listener: AppView) {
        val pass = password.value
        // A blank password is rejected before any token request, and a null token result ends
        // without an error.
        if (pass.isNullOrBlank())
        {
            _errorMessage.value = UiError(messageId = R.string.errorEmptyPassword)
            return
        }
            val tokenResult = repoToken.getToken(loginClean, pass) ?: return
            when (tokenResult) {

                is AuthResult.RemainingAttempts -> {
                    _errorMessage.value = UiError(messageId = R.string.errorWrongPassword)
                }

                is AuthResult.LockedResult -> {
                    _errorMessage.value = UiError(messageText = tokenResult.message)
                }

                is AuthResult.ErrorResult -> {
                    _errorMessage.value = UiError(messageText = "${tokenResult.message} [${tokenResult.code}]")
                }

                is AuthResult.TokenSuccess -> {
                    // On success the listener receives the login and password pair, plus the token
                    // paired with an empty string.
                    listener.fromFragmentCredentialsReady(StringPair(loginClean,pass),
                        StringPair(tokenResult.token,""))
                }

                AuthResult.EmptyResult -> {
                    _errorMessage.value = UiError(messageId = R.string.errorServer)
                }

                AuthResult.NoConnection -> {
                    _errorMessage.value = UiError(messageId = R.string.errorNoConnection)
                }
            }
    }
    private fun sendOtp(loginClean: String, isRegister: Boolean, listener: AppView) {
        // This timestamp in milliseconds is what init later uses to work out how much of the
        // resend cooldown remains.
        localSettings.lastOtpTime = Date().time
        listener.openFragment(
            AuthorizeFragment.newInstance(
                loginClean = loginClean,
                derivationIcon = DrawableUtils.generateRandomPassword(),
                isRegister = isRegister,
                accountName = accountName.value
            ),
            true,
            false
        )
    }
    private fun validateNumber(): Int {
        val digits = phoneNumber.value?.digitsOnly()
        val phone = digits?.let { BilletUtils.formatMobileDefault(it) }
        if (digits == null || phone.isNullOrBlank()) {
            _errorMessage.value = UiError(messageId = R.string.errorInvalidPhone)
            return 0
        }
        // Example: the digits 9660501234567 become 966501234567, and that value is written back to
        // the field and stored through repo.setLogin.
        var phonetm_p = digits
        // убираем лишний ноль после кода страны
        if (phonetm_p.startsWith("9660")) {
            phonetm_p = "966" + phonetm_p.substring(4)
        }
        phoneNumber.value = phonetm_p
        repo.setLogin(phonetm_p)
        // The allowed check runs on getNumbers of the normalized value. A false result sends the
        // flow down the OTP path.
        if(!SettingsManager.getInstance().isLoginAllowed(BilletUtils.getNumbers(phonetm_p)))
            return 1
        return 2
    }

    // НАСТРОЙКИ
    val loading = MutableLiveData(false)
    /**
     * Starts true, and the first number-valid press on the password path sets it to false.
     */
    val canSubmit = MutableLiveData(true)
    val resendBlocked = MutableLiveData(false)   // запрет «Отправить», пока идёт таймер SMS
    /**
     * Holds the remaining cooldown as m:ss, and is null when no countdown is running.
     */
    val timerText = MutableLiveData<String?>(null)

    private var countDownTimer: CountDownTimer? = null

    init {
        // Prefilling runs in a coroutine because repo.getEmail suspends. If it yields nothing, the
        // ISO code from the stored auth credentials chooses a country, and that country's dial
        // digits are used instead.
        viewModelScope.launch {
            phoneNumber.value = repo.getEmail()
            if (phoneNumber.value.isNullOrEmpty()) {
                SettingsManager.getInstance().getAuthCredentials()?.first?.let { isoCode ->
                    Country.findByIsoCode(isoCode)?.let {
                        phoneNumber.value = it.dialDigits
                    }
                }
            }
        }
        // Remaining cooldown = last OTP time + getSmsTimer seconds × 1000 − now. Example: with a
        // 60 s timer and the last OTP sent 45 s ago, rem is about 15000 ms, so the countdown
        // restarts with resend blocked. A remainder of 2000 ms or less is ignored.
        val rem =
            localSettings.lastOtpTime.toLong() + SettingsManager.getInstance().getSmsTimer() * 1000L - Date().time
        if (rem > 2000) {
            val t = ResendCountDownTimer(rem)
            t.start()
            countDownTimer = t
            resendBlocked.value = true
        }
    }
    override fun onCleared() {
        super.onCleared()
        // Cancelling here stops any further ticks from writing to timerText after the ViewModel is
        // cleared.
        countDownTimer?.cancel()
    }
    inner class ResendCountDownTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000L) {


        override fun onTick(millisUntilFinished: Long) {


            // Ticks arrive once a second. Example: 75500 ms gives 75 s, split into 1 minute and 15
            // seconds, which shows as "1:15". 9000 ms shows as "0:09", because a seconds value
            // under 10 gets a leading zero.
            val seconds = (millisUntilFinished / 1000).toInt()
            val minutes = seconds / 60
            val secs = seconds - minutes * 60
            val text = minutes.toString() + ":" + (if (secs > 9) "" else "0") + secs
            timerText.value = text
        }

        override fun onFinish() {
            // When the countdown ends, the text is hidden, resend is unblocked, and the finished
            // timer is dropped so onCleared has nothing to cancel.
            timerText.value = null
            resendBlocked.value = false
            countDownTimer = null
        }
    }
}
