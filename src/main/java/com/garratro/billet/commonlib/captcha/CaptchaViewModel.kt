/*
 * Drives a captcha screen: posting a positive timeout to timeoutMs makes the observer fetch a
 * captcha, and on success a one-second countdown publishes the remaining time as text. When the
 * countdown ends it posts the same timeout again, so the captcha reloads in a cycle until the
 * ViewModel is cleared. Loading state and an error string resource are exposed as LiveData for the
 * UI.
 */
package com.garratro.billet.commonlib.captcha

import android.graphics.Bitmap
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.RemoteConfigSource
import com.garratro.billet.commonlib.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CaptchaViewModel @Inject constructor(
    private val captchaApi: RemoteConfigSource
) : ViewModel() {

    /**
     * Starts at zero so the observer's first dispatch on registration does not trigger a fetch.
     */
    private val timeoutMs = MutableLiveData(0L)
    private var timer: CountDownTimer? = null
    private val loading = MutableLiveData(false)
    private val timeText = MutableLiveData<String?>(null)
    private val errorMessage = MutableLiveData<Int?>(null)

    // Reloads the captcha whenever a positive timeout is posted
    private val starterObserver: (Long) -> Unit = { timeoutMs ->
        if (timeoutMs > 0)
            viewModelScope.launch {
                reloadCaptcha(timeoutMs)
            }
    }

    init {
        // observeForever is not bound to a lifecycle, so onCleared must remove this observer.
        timeoutMs.observeForever(starterObserver)
    }

    private fun startTimer(millis: Long) {
        // Cancelling first keeps a single countdown running when a reload starts before the
        // previous one finishes.
        timer?.cancel()
        timer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val s = (millisUntilFinished / 1000).toInt()
                val m = s / 60
                val ss = s - m * 60
                // For example, 65000 ms left gives s=65, m=1, ss=5 and the text "1:05".
                val toText = "$m:${if (ss > 9) "" else "0"}$ss"
                getTimeText().value = toText
            }

            // Posting the timeout again triggers a captcha reload
            override fun onFinish() {
                // LiveData dispatches every setValue even when the value is unchanged, so
                // re-posting the same millis reaches the observer.
                timeoutMs.value = millis
            }
        }.apply { start() }
    }

    override fun onCleared() {
        super.onCleared()
        timer?.cancel()
        timeoutMs.removeObserver(starterObserver)
    }

    fun clearError() {
        errorMessage.value = null
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }

    fun getErrorMessage(): LiveData<Int?> = errorMessage

    fun getTimeText(): MutableLiveData<String?> = timeText

    internal suspend fun reloadCaptcha(timeoutMs: Long): CaptchaResult? {
        this.loading.value = true
        var result: CaptchaResult? = null
        // A null fetch result clears loading and returns early, leaving errorMessage untouched.
        when (val r = captchaApi.fetchConfig() ?: run { this.loading.value = false; return null }) {
            is app.data.CaptchaResult.Success -> {
                startTimer(timeoutMs)
                result = CaptchaResult(r.image, r.session)
            }

            app.data.CaptchaResult.NotConnected -> {
                errorMessage.value = R.string.error_not_connected
            }

            app.data.CaptchaResult.Unparsed -> {
                errorMessage.value = R.string.error_unparsed
            }
        }
        this.loading.value = false
        return result
    }

    data class CaptchaResult(val bitmap: Bitmap, val session: String)
}
