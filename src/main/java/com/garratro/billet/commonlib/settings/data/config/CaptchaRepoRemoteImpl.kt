/*
 * Reads captcha settings and captcha images from the server at config.baseUrl, sending each
 * request with a Basic Authorization header taken from the host entry that matches that URL.
 * fetchUser reads the captcha URL list to see whether registration or password change need a
 * captcha, then asks for the captcha type and fetches either a timeout or a site key. fetchConfig
 * downloads a Base64 image and pairs the decoded bitmap with the session cookie from the same
 * response. The private helpers turn any exception into null, and the public methods map null
 * results to Unparsed, no connectivity to NotConnected, and a CancellationException caught at
 * their own level to null.
 */
package com.garratro.billet.commonlib.settings.data.config

import android.graphics.BitmapFactory
import com.garratro.billet.commonlib.utils.digitsOnly
import appeal.ConnectivityChecker
import app.data.AppSettings
import app.data.AuthState
import app.data.CaptchaResult
import app.data.HostRepo
import app.data.RemoteConfigSource
import app.di.RetrofitBasic
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url
import java.util.concurrent.CancellationException
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

class CaptchaRepoRemoteImpl(
    private val retrofitBasic: RetrofitBasic,
    private val config: AppSettings,
    private val connectivity: ConnectivityChecker,
    hostRepo: HostRepo
) : RemoteConfigSource {

    private interface CaptchaApi {
        @GET
        suspend fun fetchCaptchaType(@Url uri: String, @Header("Authorization") authHeader: String): Response<ResponseBody>

        @GET
        suspend fun fetchUrls(@Url uri: String, @Header("Authorization") authHeader: String): Response<ResponseBody>

        @GET
        suspend fun fetchTimeout(@Url uri: String, @Header("Authorization") authHeader: String): Response<ResponseBody>

        @GET
        suspend fun fetchImage(@Url uri: String, @Header("Authorization") authHeader: String): Response<ResponseBody>

        @GET
        suspend fun fetchSite(@Url uri: String, @Header("Authorization") authHeader: String): Response<ResponseBody>
    }

    /**
     * Looked up once at construction, so later changes to the host entries are not picked up,
     * while baseUrl is re-read on every request.
     */
    private val authorization = hostRepo.findByAddress(config.baseUrl)?.authorization

    private enum class CaptchaType {
        SIMPLE,
        RECAPTCHA
    }

    // Returns the JSESSIONID value from the Set-Cookie header, or null if absent or malformed.
    private fun extractSessionCookie(headers: Headers): String? {
        try {
            val setCookieHeader = headers.firstOrNull { it.first.equals("Set-Cookie", ignoreCase = true) &&
                    it.second.startsWith("JSESSIONID=", ignoreCase = true)
            }?.second ?: return null
            // For "JSESSIONID=abc123; Path=/" the part before ';' is "JSESSIONID=abc123" and index
            // 1 after '=' gives "abc123"; a bare "JSESSIONID=" gives a blank value and so null.
            return setCookieHeader.split(';')[0].split('=')[1].takeIf(String::isNotBlank)
        } catch (e: Exception) {
            return null
        }
    }

    private suspend fun getCaptchaTimeoutSeconds(): Int? {
        try {
            val timeoutResponse: Response<ResponseBody> = retrofitBasic.retrofit.create(CaptchaApi::class.java)
                .fetchTimeout(
                    uri = config.baseUrl + "/api/captcha/timeout",
                    authHeader = "Basic $authorization"
                )
            // An empty result makes toLong throw, which the catch below turns into null.
            val milliSeconds = timeoutResponse.body()?.string()?.digitsOnly()?.toLong() ?: return null
            // Integer division truncates: 15000 ms gives 15 seconds, and 10999 ms gives 10, which
            // the next line rejects because only values above 10 are accepted.
            val seconds = (milliSeconds / 1000).toInt()
            return if (seconds > 10) seconds else null
        } catch (e: Exception) {
            return null
        }
    }

    private suspend fun getCaptchaType(): CaptchaType? {
        try {
            val typeResponse: Response<ResponseBody> = retrofitBasic.retrofit.create(CaptchaApi::class.java)
                .fetchCaptchaType(
                    uri = config.baseUrl + "/api/captcha/type",
                    authHeader = "Basic $authorization"
                )
            val type = typeResponse.body()?.string() ?: return null
            // The recaptcha check runs first, so a body containing both words yields RECAPTCHA;
            // both matches ignore case.
            return when {
                type.contains("recaptcha", true) -> CaptchaType.RECAPTCHA
                type.contains("simple", true) -> CaptchaType.SIMPLE
                else -> null
            }
        } catch (e: Exception) {
            return null
        }
    }

    private suspend fun getRecaptchaKey(): String? {
        try {
            val timeoutResponse: Response<ResponseBody> = retrofitBasic.retrofit.create(CaptchaApi::class.java)
                .fetchSite(
                    uri = config.baseUrl + "/api/captcha/site",
                    authHeader = "Basic $authorization"
                )
            // The body is returned untrimmed and only when longer than 10 characters.
            return timeoutResponse.body()?.string()?.takeIf { it.length > 10 }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * The raw text is returned unparsed; fetchUser searches it for endpoint paths.
     */
    private suspend fun getUrls(): String? {
        try {
            return retrofitBasic.retrofit.create(CaptchaApi::class.java)
                .fetchUrls(
                    uri = config.baseUrl + "/api/captcha/urls",
                    authHeader = "Basic $authorization"
                ).body()?.string()
        } catch (e: Exception) {
            return null
        }
    }

    @OptIn(ExperimentalEncodingApi::class)
    override suspend fun fetchConfig(): CaptchaResult? {
        try {
            if (!connectivity.isConnected()) return CaptchaResult.NotConnected

            val response: Response<ResponseBody> = retrofitBasic.retrofit.create(CaptchaApi::class.java)
                .fetchImage(
                    uri = config.baseUrl + "/api/captcha/image",
                    authHeader = "Basic $authorization"
                )
            val responseBody = response.body() ?: return CaptchaResult.Unparsed
            val inputStream = responseBody.string()
            // The body is Base64 text rather than image bytes; invalid Base64 throws and ends as
            // Unparsed.
            val pureBytes = Base64.Default.decode(inputStream)
            val bitmap = BitmapFactory.decodeByteArray(pureBytes, 0, pureBytes.size)
                ?: return CaptchaResult.Unparsed

            val headers = response.headers()
            // A missing cookie fails the whole result even when the bitmap decoded, since the
            // image is returned only together with its session.
            val sessionCookie = extractSessionCookie(headers) ?: return CaptchaResult.Unparsed

            return CaptchaResult.Success(bitmap, sessionCookie)
        } catch (e: CancellationException) {
            // Cancellation yields null instead of Unparsed, so callers can tell an aborted call
            // from a bad response.
            return null
        } catch (e: Exception) {
            return CaptchaResult.Unparsed
        }
    }

    override suspend fun fetchUser(): AuthState? {
        try {
            if (!connectivity.isConnected()) return AuthState.NotConnected

            val urls = getUrls() ?: return AuthState.Unparsed
            // Both checks are case-insensitive substring searches over the whole text, not parsed
            // paths.
            val needCaptchaRegister = urls.contains("api/user/registration/check", true)
            val needCaptchaChange = urls.contains("api/user/changePassword/check", true)
            // When neither endpoint is listed, no type request is made.
            if (!needCaptchaChange && !needCaptchaRegister) return AuthState.None

            val captchaType = getCaptchaType() ?: return AuthState.Unparsed

            when (captchaType) {
                CaptchaType.SIMPLE -> {
                    val timeout = getCaptchaTimeoutSeconds() ?: return AuthState.Unparsed
                    // Simple carries both flags, while the Recaptcha2 result below carries only
                    // the key and drops them.
                    return AuthState.Simple(needRegister = needCaptchaRegister, needChangePassword = needCaptchaChange, timeoutSeconds = timeout)
                }

                CaptchaType.RECAPTCHA -> {
                    val key = getRecaptchaKey() ?: return AuthState.Unparsed
                    return AuthState.Recaptcha2(key)
                }
            }
        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            return AuthState.Unparsed
        }
    }
}
