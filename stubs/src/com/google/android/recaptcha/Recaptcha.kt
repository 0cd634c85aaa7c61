// Stand-in for the reCAPTCHA Enterprise client (com.google.android.recaptcha:recaptcha), which is
// not served on Maven Central. It has only the members the app calls, and it fails as the client
// does on a device without Google Play services: fetchClient throws a RecaptchaException.
package com.google.android.recaptcha

import android.app.Application

object Recaptcha {
    @JvmStatic
    suspend fun fetchClient(application: Application, siteKey: String): RecaptchaClient =
        throw RecaptchaException(RecaptchaErrorCode.UNKNOWN_ERROR, "Google Play services are not available")
}

interface RecaptchaClient {
    suspend fun execute(action: RecaptchaAction, timeout: Long = 10000L): Result<String>
}

class RecaptchaAction private constructor(val action: String) {
    companion object {
        @JvmField
        val LOGIN = RecaptchaAction("login")
    }
}

enum class RecaptchaErrorCode { UNKNOWN_ERROR }

class RecaptchaException(val errorCode: RecaptchaErrorCode, val errorMessage: String) : Exception(errorMessage)
