package com.garratro.billet.commonlib.transport

import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.utils.BilletUtils
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import com.google.android.recaptcha.RecaptchaErrorCode
import com.google.android.recaptcha.RecaptchaException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The client is fetched once per instance, in the background, starting at construction.
 */
class RecaptchaManager(
    scope: CoroutineScope,
    private val key: String,
) {
    // Client and init error are set by the init coroutine, the token by executeLoginAction
    private var client: RecaptchaClient? = null
    private var error: RecaptchaException? = null
    private var token: String? = null

    init {
        // Asynchronously initialize reCAPTCHA client
        scope.launch {
            try {
                // A missing application is stored as an init error like any fetch failure, so
                // later calls report it. Only RecaptchaException is caught here.
                val app = BilletApp.getApplication()
                    ?: throw RecaptchaException(RecaptchaErrorCode.UNKNOWN_ERROR, "Cannot start reCAPTCHA service")
                client = Recaptcha.fetchClient(application = app, key)
            } catch (e: RecaptchaException) {
                // If initialization fails, store error
                error = e
            }
        }
    }

    /**
     * Executes a reCAPTCHA assessment if no token is cached.
     * If a token is already available, it is delivered immediately.
     *
     * @param fragmentScope CoroutineScope in which the assessment runs
     * @param callback Function that receives the reCAPTCHA token or error message
     */
    fun executeLoginAction(fragmentScope: CoroutineScope, callback: (String?, String?) -> Unit) {
        // Already have a token, deliver it directly
        if (token?.isNotBlank() == true) {
            // A cached token calls back synchronously on the caller's thread. Fresh results are
            // posted to the main thread instead.
            callback(token, null)
            return
        }

        // If initialization failed earlier, deliver error
        error?.let {
            // This only fires once init has failed. While the fetch is still running, the check
            // passes.
            callback(null, "reCAPTCHA init error: ${it.errorCode} ${it.message}")
            return
        }

        // Fetch a new token asynchronously
        fragmentScope.launch {
            // If the client isn't ready yet, the coroutine ends and the callback is never invoked.
            val client = client ?: return@launch
            // A result holds either a token or an exception, so exactly one of the two deliveries
            // below runs.
            client.execute(RecaptchaAction.LOGIN).let { result ->
                result.getOrNull()?.let { recaptchaToken ->
                    // Save token
                    this@RecaptchaManager.token = recaptchaToken
                    // The token is saved before posting, so later calls reuse it without another
                    // assessment.
                    BilletUtils.runOnMainThread { deliverToken(callback, recaptchaToken) }
                }

                // Deliver error if execution fails
                result.exceptionOrNull()?.let {
                    BilletUtils.runOnMainThread { deliverError(callback, it) }
                }
            }
        }
    }

    private fun deliverToken(
        callback: (String?, String?) -> Unit,
        recaptchaToken: String,
    ) {
        callback(recaptchaToken, null)
    }

    private fun deliverError(
        callback: (String?, String?) -> Unit,
        e: Throwable,
    ) {
        callback(null, "${"reCAPTCHA error:"} ${e.message}")
    }
}
