/*
 * Wraps three authenticated user API calls: changing the password, sending an appeal as multipart
 * text parts, and logging out. Each call first returns a not-connected result when the
 * connectivity check fails. It then builds the URL from the configured base URL, sends the
 * credentials repository's title as a bearer token, and maps the response into a NetworkResult.
 * Non-2xx responses are read by parsing the error body into ErrorDto. Cancellation yields null,
 * and other exceptions become an error or unparsed result.
 */
package com.garratro.billet.commonlib.dd.data.utils

import appeal.AppealApi
import appeal.ConnectivityChecker
import appeal.NetworkResult
import com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto
import com.google.gson.Gson
import app.data.AppSettings
import app.data.SearchHistory
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import com.garratro.billet.commonlib.dd.data.utils.ServiceModule.RequestChangeOldPassword
import com.garratro.billet.commonlib.dd.data.utils.ServiceModule.UserApi
import java.util.concurrent.CancellationException

class RemoteUtilsImpl(
    private val apiService: UserApi,
    private val connectivity: ConnectivityChecker,
    private val config: AppSettings,
    private val credsRepo: SearchHistory,
) : AppealApi {

    override suspend fun changeOldPassword(
        oldPassword: String,
        password: String,
    ): NetworkResult<Boolean>? {
        if (connectivity.isConnected().not()) return NetworkResult.notConnected()
        return try {
            val response = apiService.changePassword(
                url = config.baseUrl + "/api/v2/user/changePassword/myPassword",
                authorization = "Bearer ${credsRepo.title}",
                project = config.cityHost,
                request = RequestChangeOldPassword(
                    oldPassword = oldPassword,
                    password = password
                )
            )
            if (response.isSuccessful) {
                // A 2xx response with no body cannot be checked for its status, so it is reported
                // as unparsed instead of success.
                val body =
                    response.body() ?: return NetworkResult
                        .unparsed()
                // A successful response still has to report an "ok" status
                if (body.status?.lowercase()?.contains("ok") == true) {
                    NetworkResult.SuccessResult(true)
                } else {
                    // When the status is not "ok", the server status is reported as the error message
                    // together with the HTTP code.
                    NetworkResult.error(msg = body.status,
                        code = response.code()
                    )
                }
            } else {
                // The message and code come from ErrorDto's displayMessage and effectiveCode, not
                // from the HTTP status line.
                val errorBody = Gson()
                    .fromJson(
                        response
                            .errorBody()
                            ?.string(),
                        ErrorDto::class.java
                    )
                NetworkResult.error(msg = errorBody.displayMessage,
                    code = errorBody.effectiveCode
                )
            }
        } catch (e: CancellationException) {
            // CancellationException extends Exception, so this clause must stay above the generic
            // one; otherwise cancellation would be turned into an error result instead of null.
            null
        } catch (e: Exception) {
            // Any other failure, such as an I/O or JSON error, becomes an error with code 0 and
            // the exception's message.
            NetworkResult.error(msg = e.message, code = 0)
        }
    }

    override suspend fun sendAppeal(
        name: String?,
        phone: String?,
        email: String?,
        text: String?,
        additionalInfo: String?,
        merchantEmail: String?,
        skipDefault: Boolean?,
        isHtml: Boolean
    ): NetworkResult<*>? {
        if (connectivity.isConnected().not()) return NetworkResult.notConnected()
        return try {
            // Only non-null fields become parts, each keyed by its form field name, and the
            // LinkedHashMap keeps them in insertion order; with only name and text given, the map
            // holds exactly "name" then "text".
            val map = LinkedHashMap<String, RequestBody>()

            name?.let { map["name"] = it.toRequestBody("text/plain".toMediaTypeOrNull()) }
            phone?.let { map["phone"] = it.toRequestBody("text/plain".toMediaTypeOrNull()) }
            email?.let { map["email"] = it.toRequestBody("text/plain".toMediaTypeOrNull()) }
            text?.let {
                // Only the text part can change media type: it is text/html when isHtml is true
                // and otherwise text/plain like the rest.
                map["text"] = it.toRequestBody(
                    if (isHtml) {
                        "text/html".toMediaTypeOrNull()
                    } else {
                        "text/plain".toMediaTypeOrNull()
                    }
                )
            }
            additionalInfo?.let {
                map["additionalInfo"] = it.toRequestBody("text/plain".toMediaTypeOrNull())
            }
            merchantEmail?.let {
                map["merchantEmail"] = it.toRequestBody("text/plain".toMediaTypeOrNull())
            }
            // skipDefault is sent only as the literal "true"; false and null both leave the part
            // out.
            if(skipDefault == true){
                map["skipDefault"] = "true".toRequestBody("text/plain".toMediaTypeOrNull())
            }

            val response = apiService.uploadFiles(
                url = config.baseUrl + "/api/v2/appeals/send",
                authorization = "Bearer ${credsRepo.title}",
                files = map
            )
            if (response.isSuccessful) {
                // Success depends only on the HTTP status; unlike changeOldPassword, the body is
                // not inspected.
                NetworkResult.SuccessResult(true)
            } else {
                val errorBody = Gson()
                    .fromJson(
                        response
                            .errorBody()
                            ?.string(),
                        ErrorDto::class.java
                    )
                NetworkResult.error(msg = errorBody.displayMessage,
                    code = errorBody.effectiveCode
                )
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            NetworkResult.error(msg = e.message, code = 0)
        }
    }

    override suspend fun logout(): NetworkResult<*>? {
        if (connectivity.isConnected().not()) return NetworkResult.notConnected()
        return try {
            val response = apiService.getProfile(
                url = config.baseUrl + "/logout",
                authorization = "Bearer ${credsRepo.title}"
            )
            if (response.isSuccessful) {
                NetworkResult.SuccessResult(true)
            } else {
                val errorBody = Gson()
                    .fromJson(
                        response
                            .errorBody()
                            ?.string(),
                        ErrorDto::class.java
                    )
                NetworkResult.error(msg = errorBody.displayMessage,
                    code = errorBody.effectiveCode
                )
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            // Unlike the other two methods, an exception here is reported as unparsed, so its
            // message is not passed on.
            NetworkResult.unparsed()
        }
    }

}
