/*
 * Drives a one-time-code sign-in screen, with a countdown until a new code may be requested and a
 * server check of the entered code. On creation it works out the remaining wait from the last code
 * time in UserPreferences and the SMS timer setting. If enough time is left, it starts an OtpTimer
 * that writes minutes:seconds text into timerText and clears the text and the timer when it ends;
 * onCleared cancels it. doSignIn sets loadingFlag and rejects codes that are not six characters
 * long. Otherwise doAuth asks the server both to register and to reset the password with the code,
 * then hands a token pair to the AppView or posts an error.
 */
package com.garratro.billet.commonlib.authorize

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.UserPreferences
import app.selection.AppView
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.StringPair
import com.garratro.billet.commonlib.utils.UiError
import com.garratro.billet.commonlib.utils.digitsOnly
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import api.ActionApi
import api.RegisterResult
import api.ResetResult
import com.garratro.billet.commonlib.R

@HiltViewModel
class OtpSimpleViewModel @Inject constructor(
    private val actionsApi: ActionApi,
    localSettings: UserPreferences
) : ViewModel() {

    private val _errorEvent: MutableLiveData<UiError?> = MutableLiveData(null)
    val errorEvent: LiveData<UiError?>
        get() = _errorEvent
    val loadingFlag: MutableLiveData<Boolean> = MutableLiveData(false)
    val timerText: MutableLiveData<String?> = MutableLiveData(null)

    private var timer: CountDownTimer? = null

    /**
     * Ticks every 1000 ms and keeps a reference to the view model so it can write its timerText
     * and timer fields.
     */
    class OtpTimer(millisInFuture: Long, private val viewModel: OtpSimpleViewModel) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Example: 125400 ms left gives 125 s, which is 2 min and 5 s, shown as "2:05".
            // Seconds below 10 get a leading zero; minutes do not.
            var sec = (millisUntilFinished / 1000).toInt()
            val min = sec / 60
            sec = sec - min * 60
            val values = min.toString() + ":" + (if (sec > 9) "" else "0") + sec
            viewModel.timerText.value = values
        }

        override fun onFinish() {
            viewModel.timerText.value = null
            // Drops the reference once finished, so onCleared has nothing left to cancel.
            viewModel.timer = null
        }
    }

    init {
        val now = Date()
        // The SMS timer setting is multiplied by 1000 to get milliseconds. With a 60 setting and a
        // code sent 15000 ms ago, interval is 45000 ms.
        val interval =  localSettings.lastOtpTime + AppSettings.getInstance().getSmsTimer() * 1000L - now.time
        // A wait of 2000 ms or less starts no timer, and that includes a deadline already passed,
        // which gives a negative value. timerText then stays null.
        if (interval > 2000L) {
            val timer = OtpTimer(interval, this)
            timer.start()
            this@OtpSimpleViewModel.timer = timer
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops further ticks from writing into a view model that has been cleared.
        timer?.cancel()
    }

    fun clearError() {
        _errorEvent.value = null
    }

    suspend fun doSignIn(
        login: String,
        password: String,
        code: String,
        token: String?,
        listener: AppView
    ) {
        loadingFlag.value = true
        val smsCode = code.digitsOnly()
        // Only a six-character result of digitsOnly reaches the server. Any other length posts
        // errorInvalidCode and makes no request.
        if (smsCode.length != 6) {
            _errorEvent.value = UiError(messageId = R.string.errorInvalidCode)
        } else {
            doAuth(login, password, smsCode, token, listener)
        }
        // loadingFlag is reset after both the invalid-code path and the server path.
        loadingFlag.value = false
    }

    private suspend fun doAuth(
        login: String,
        password: String,
        code: String,
        token: String?,
        listener: AppView
    ) {
        // Both requests run one after the other with the same login, password and code before
        // either result is checked.
        val resultRegister = actionsApi.registerUser(login, password, code, null, false, token, null, null, null, null, null, null, null, null, null)
        val reset = actionsApi.resetPassword(login, password, code)
        // Results are checked in a fixed order. A register success wins over a reset success, then
        // either offline result, then the reset error before the register error, and last a
        // generic error when nothing matched.
        if (resultRegister is RegisterResult.Success) {// auth
            notifyListener(login, password, resultRegister.accessToken, resultRegister.refreshToken, listener)
            return
        }
        if (reset is ResetResult.Success) { // reset
            notifyListener(login, password, reset.accessToken, reset.refreshToken, listener)
            return
        }
        if (reset is ResetResult.Offline || resultRegister is RegisterResult.Offline) { // connection error
            _errorEvent.value = UiError(messageId = R.string.errorNoConnection)
            return
        }
        if (reset is ResetResult.Error) { // error
            _errorEvent.value = UiError(messageText ="${reset.message} [${reset.code}]")
            return
        }
        if (resultRegister is RegisterResult.Error) { // error
            _errorEvent.value = UiError(messageText = "${resultRegister.message} [${resultRegister.code}]")
            return
        }
        _errorEvent.value = UiError(messageId = R.string.errorGeneric)
    }

    /**
     * The second pair carries the access token and the refresh token, which arrives here in the
     * parameter named userId.
     */
    private fun notifyListener(login: String, password: String, token: String, userId: String, listener: AppView) {
        listener.fromFragmentCredentialsReady(StringPair.of(login, password), StringPair.of(token, userId))
    }
}
