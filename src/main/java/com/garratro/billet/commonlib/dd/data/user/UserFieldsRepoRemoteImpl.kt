/*
 * Talks to the user endpoints of the backend: it reads the profile in two shapes, reads the user's
 * field list, sends or removes field ids, and registers a push token. Each method runs the same
 * steps: a connectivity gate, a URL and header built from the injected settings and credential
 * store, one API-service call, then a branch on HTTP success. A successful response becomes a
 * typed SuccessResult, and an unsuccessful one has its error body parsed with Gson into an error
 * result. The class keeps no state of its own, and the base URL and credential are read again on
 * every call.
 */
package com.garratro.billet.commonlib.dd.data.user

import appeal.ConnectivityChecker
import appeal.NetworkResult
import app.data.AppSettings
import app.data.ConfigField
import app.data.SearchHistory
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto
import com.google.gson.Gson
import profile.UserProfile as Profile
import app.user.UserRepository
import java.util.concurrent.CancellationException

/**
 * Every call checks connectivity first and returns notConnected without a request. It builds the
 * URL from the base setting and the bearer header from the stored credential, and maps errors into
 * NetworkResult. Null is returned only on cancellation.
 */
internal class UserFieldsRepoRemoteImpl internal constructor(
    private val connectivity: ConnectivityChecker,
    private val apiService: UserModule.UserApiService,
    private val config: AppSettings,
    private val credsRepo: SearchHistory
) : UserRepository {


    override suspend fun getUserProfile(): NetworkResult<Profile>? {
        if (!connectivity.isConnected()) return NetworkResult.notConnected()
        return try {
            val url = "${config.baseUrl}/api/v2/user"
            val auth = "Bearer ${credsRepo.title}"
            val response = apiService.getCities(url = url, auth = auth)
            when {
                response.isSuccessful -> {
                    // This return leaves the whole function from inside the try expression, so the
                    // when branch never produces a value in that case.
                    val networkModel = response.body() ?: return NetworkResult.unparsed()
                    val model = networkModel.toDomain() ?: return NetworkResult.unparsed()
                    NetworkResult.SuccessResult(model)
                }
                else -> {
                    // The error stream is handed straight to Gson, so an exception thrown while
                    // reading or parsing it is caught by the generic handler below and reported as
                    // unparsed rather than as an error.
                    val errorString = response.errorBody()?.charStream()
                    val errorModel: ErrorDto = Gson().fromJson(errorString, ErrorDto::class.java)
                    return NetworkResult.error(msg = errorModel?.displayMessage,
                        code = errorModel.effectiveCode
                    )
                }
            }
        } catch (e: CancellationException) {
            // Cancellation yields null instead of an NetworkResult. This catch must stay ahead of the
            // Exception one, since CancellationException is itself an Exception and would
            // otherwise become unparsed.
            null
        } catch (e: Exception) {
            NetworkResult.unparsed()
        }
    }

    /**
     * Returns the transport DTO unchanged, with no domain mapping, so only a missing body turns a
     * successful response into unparsed.
     */
    override suspend fun getUserProfileOld(): NetworkResult<UserProfile>? {
        if (!connectivity.isConnected()) return NetworkResult.notConnected()
        return try {
            val url = "${config.baseUrl}/api/v2/user"
            val auth = "Bearer ${credsRepo.title}"
            val response = apiService.getUserProfile(url = url, auth = auth)
            when {
                response.isSuccessful -> {
                    val model = response.body() ?: return NetworkResult.unparsed()
                    NetworkResult.SuccessResult(model)
                }
                else -> {
                    val errorString = response.errorBody()?.charStream()
                    val errorModel: ErrorDto = Gson().fromJson(errorString, ErrorDto::class.java)
                    return NetworkResult.error(msg = errorModel?.displayMessage,
                        code = errorModel.effectiveCode
                    )
                }
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            NetworkResult.unparsed()
        }
    }

    /**
     * Each Long id is sent as a string. For example, [3, 17] becomes fields [{id "3"}, {id "17"}].
     * An empty list still sends a request with an empty fields array.
     */
    override suspend fun storeUserFields(fieldIds: List<Long>): NetworkResult<Any>? {
        if (!connectivity.isConnected()) return NetworkResult.notConnected()
        return try {
            val url = "${config.baseUrl}/api/v2/user/fields"
            val auth = "Bearer ${credsRepo.title}"
            val payload = fieldIds.map {
                UserFieldIdDto(id = it.toString())
            }
            val response = apiService.replaceUserFields(
                url = url,
                auth = auth,
                body = UserFieldsPostDto(fields = payload)
            )
            when {
                response.isSuccessful -> {
                        // The response body is ignored, and Any() only marks success, so callers
                        // can check the result type but get no data back.
                        NetworkResult.SuccessResult(Any())
                }
                else -> {
                    val errorString = response.errorBody()?.charStream()
                    val errorModel: ErrorDto = Gson().fromJson(errorString, ErrorDto::class.java)
                    return NetworkResult.error(msg = errorModel?.displayMessage,
                        code = errorModel.effectiveCode
                    )
                }
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            NetworkResult.unparsed()
        }
    }

    /**
     * The city id is wrapped in a one-element fields list, and type is sent as the fixed value 2
     * on every call.
     */
    override suspend fun saveFcmToken(token: String, deviceId: String, cityId: Long): NetworkResult<String>? {
        if (!connectivity.isConnected()) return NetworkResult.notConnected()
        return try {
            val url = "${config.baseUrl}/api/v2/user/token"
            val auth = "Bearer ${credsRepo.title}"
            val response = apiService.registerFcmToken(
                url = url,
                auth = auth,
                body = UserModule.FcmTokenDto(
                    deviceId = deviceId,
                    token = token,
                    type = 2,
                    fields = listOf(UserModule.FcmTokenDto.CityId(cityId))
                )
            )
            when {
                response.isSuccessful -> {
                        // The success value is the token passed in, not anything read from the
                        // response.
                        NetworkResult.SuccessResult(token)
                }
                else -> {
                    val errorString = response.errorBody()?.charStream()
                    val errorModel: ErrorDto = Gson().fromJson(errorString, ErrorDto::class.java)
                    return NetworkResult.error(msg = errorModel?.displayMessage,
                        code = errorModel.effectiveCode
                    )
                }
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            NetworkResult.unparsed()
        }
    }

    override suspend fun removeUserFields(fields: List<ConfigField>): NetworkResult<Any>? {
        if (!connectivity.isConnected()) return NetworkResult.notConnected()
        return try {
            // Removal posts to its own path with the same body shape as storeUserFields, taking
            // each field's id.
            val url = "${config.baseUrl}/api/v2/user/fields/delete"
            val auth = "Bearer ${credsRepo.title}"
            // Only each ConfigField's id is used, converted to a string in the same way as in
            // storeUserFields.
            val payload = fields.map {
                UserFieldIdDto(id = it.id.toString())
            }
            val response = apiService.updateUserFields(
                url = url,
                auth = auth,
                body = UserFieldsPostDto(fields = payload)
            )
            when {
                response.isSuccessful -> {
                    NetworkResult.SuccessResult(Any())
                }
                else -> {
                    val errorString = response.errorBody()?.charStream()
                    val errorModel: ErrorDto = Gson().fromJson(errorString, ErrorDto::class.java)
                    return NetworkResult.error(msg = errorModel?.displayMessage,
                        code = errorModel.effectiveCode
                    )
                }
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            NetworkResult.unparsed()
        }
    }

    /**
     * A missing body or a missing fields list gives unparsed, while a present but empty list gives
     * a success with an empty list.
     */
    override suspend fun getUserFields(): NetworkResult<List<ConfigField>>? {
        if (!connectivity.isConnected()) return NetworkResult.notConnected()
        return try {
            val url = "${config.baseUrl}/api/v2/user/fields"
            val auth = "Bearer ${credsRepo.title}"
            val response = apiService.getUserFields(url = url, auth = auth)
            when {
                response.isSuccessful -> {
                    val body = response.body() ?: return NetworkResult.unparsed()
                    val list = body.fields ?: return NetworkResult.unparsed()
                    // Entries whose toModel() returns null are dropped without notice. For
                    // example, five entries with one that cannot be mapped yield a list of four.
                    NetworkResult.SuccessResult(list.mapNotNull { it.toModel() })
                }
                else -> {
                    val errorString = response.errorBody()?.charStream()
                    val errorModel: ErrorDto = Gson().fromJson(errorString, ErrorDto::class.java)
                    return NetworkResult.error(msg = errorModel?.displayMessage,
                        code = errorModel.effectiveCode
                    )
                }
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            NetworkResult.unparsed()
        }
    }

}
