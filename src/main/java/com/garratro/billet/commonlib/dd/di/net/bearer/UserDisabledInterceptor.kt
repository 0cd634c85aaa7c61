/*
 * Inspects each response and raises the messageBus visibility flag when a 400 has an XML content
 * type and a body mentioning "User is disabled". The response is returned unchanged.
 */
package com.garratro.billet.commonlib.dd.di.net.bearer

import appeal.AppealPrefs
import okhttp3.Interceptor
import okhttp3.Response

internal class UserDisabledInterceptor(
    private val messageBus: AppealPrefs
) : Interceptor {
    private fun isUserDisabled(response: Response): Boolean {
        if (response.code != 400) return false
        return try {
            val contentType = response.header("Content-Type") ?: return false
            // Copies at most 200 bytes, leaving the body readable downstream, so later text is
            // never searched.
            val body = response.peekBody(200).bytes()
            val isXml = contentType.startsWith("application/xml")
            val hasMessage = String(body).contains("User is disabled", ignoreCase = true)
            isXml && hasMessage
        } catch (e: Exception) {
            false
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (isUserDisabled(response)) {
            messageBus.setVisible(true)
        }
        return response
    }
}
