/*
 * Implements the pre-login ActionApi calls: requesting a one-time code for registration or
 * password reset, and confirming either one with that code. Each public method first checks
 * connectivity, then builds the nested ApiService from the shared Retrofit instance. It calls
 * config.baseUrl plus a fixed path with a Basic Authorization header and maps the HTTP outcome to
 * its result type. Error bodies are parsed with Gson into the nested DTOs to choose a specific
 * case. A CancellationException yields null and any other exception yields Failure, so callers
 * never see a thrown error.
 */
package com.garratro.billet.commonlib.dd.data.srvtoken

import api.ActionApi
import api.CaptchaSubmitResult
import actions.OtpResult
import api.RegisterResult
import api.ResetResult
import app.data.AppSettings
import app.data.HostRepo
import app.data.LocaleOption
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import appeal.ConnectivityChecker
import java.util.concurrent.CancellationException
import app.di.RetrofitBasic
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * hostRepo is only read while the instance is built and is not kept as a property.
 */
class RemoteActionsNotAuthImpl(
    private val retrofitBasic: RetrofitBasic,
    private val config: AppSettings,
    private val connectivity: ConnectivityChecker,
    hostRepo: HostRepo
) : ActionApi {

    /**
     * Looked up once, from the host entry whose address equals config.baseUrl, so later changes to
     * that entry or to baseUrl are not seen by this instance. If no entry matches, or it has no
     * authorization, this is null.
     */
    private val basicToken: String? = hostRepo.findByAddress(config.baseUrl)?.authorization

    /**
     * Requests a registration code with a GET. A present sessionId is sent as a JSESSIONID cookie,
     * and null query or header values such as appId are left out of the request by Retrofit.
     */
    override suspend fun getOtpRegister(username: String, captcha: String?, sessionId: String?, locale: LocaleOption?): OtpResult? {
        return try {
            // The return inside try leaves the function at once, so no Retrofit service is built
            // and no request is made while offline.
            if (!connectivity.isConnected()) {
                return OtpResult.Offline
            }

            // A new service proxy is created on every call; nothing is cached between calls.
            val api = retrofitBasic.retrofit.create(ApiService::class.java)
            val response = api.requestRegisterOtp(
                url = config.baseUrl + "/api/user/registration/check",
                authorization = "Basic $basicToken",
                username = username,
                project = config.cityHost,
                captchaToken = captcha,
                cookie = sessionId?.let { "JSESSIONID=$it" },
                cityId = config.longSetting,
                appId = null,
                notificationType = locale?.label
            )

            // Success needs both a 2xx status and a body status of "OK". A 2xx with another status
            // falls through: its errorBody is null, Gson returns null for null input, and reading
            // message.status then throws, which ends in Failure.
            if (response.isSuccessful && response.body()?.status == "OK") {
                return OtpResult.Success
            }

            val message = Gson().fromJson<DtoOtp>(response.errorBody()?.string(), DtoOtp::class.java)

            // Only a 400 whose body status is "BAD_REQUEST" maps to BadRequest. For example, a 429
            // or a 400 with another status gives Error(code, server message).
            if (response.raw().code == 400 && message.status == "BAD_REQUEST") {
                OtpResult.BadRequest
            } else {
                OtpResult.Error(response.code(), message.message)
            }

        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            OtpResult.Failure
        }
    }

    /**
     * Same flow as getOtpRegister, except that no cityId is sent and a not-found answer is the
     * special case.
     */
    override suspend fun getOtpResetPassword(username: String, captcha: String?, sessionId: String?, locale: LocaleOption?): CaptchaSubmitResult? {
        return try {

            if (!connectivity.isConnected()) {
                return CaptchaSubmitResult.Offline
            }

            val api = retrofitBasic.retrofit.create(ApiService::class.java)
            val response = api.requestPasswordResetOtp(
                url = config.baseUrl + "/api/user/changePassword/check",
                authorization = "Basic $basicToken",
                username = username,
                project = config.cityHost,
                captchaToken = captcha,
                cookie = sessionId?.let { "JSESSIONID=$it" },
                appId = null,
                notificationType = locale?.label
            )

            if (response.isSuccessful && response.body()?.status == "OK") {
                return CaptchaSubmitResult.Success
            }

            val message = Gson().fromJson<DtoOtp>(response.errorBody()?.string(), DtoOtp::class.java)

            if (response.raw().code == 404 && message.status == "NOT_FOUND") {
                CaptchaSubmitResult.NotFound
            } else {
                // A body code of 0, which is also what Gson leaves when "code" is absent, falls
                // back to the HTTP status. For example, a 500 with code 0 gives Error(500, ...),
                // while a body code of 7 gives Error(7, ...).
                CaptchaSubmitResult.Error(if (message.code == 0) response.code() else message.code, message.message)
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            CaptchaSubmitResult.Failure
        }
    }

    /**
     * Confirms registration with the received code in a form-encoded POST and, on success, returns
     * the issued tokens.
     */
    override suspend fun registerUser(
        username: String,
        password: String,
        otp: String,
        justUpdate: Boolean?,
        createPassenger: Boolean,
        firstName: String?,
        patronymicName: String?,
        lastName: String?,
        gender: Int?,
        phone: String?,
        email: String?,
        nationalId: String?,
        documentId: String?,
        nationality: Long?,
        locationId: Long?
    ): RegisterResult? {
        return try {

            if (!connectivity.isConnected()) {
                return RegisterResult.Offline
            }

            val api = retrofitBasic.retrofit.create(ApiService::class.java)
            // locationId is sent as the profileId field and cityId comes from config.longSetting;
            // project travels in the query string rather than the form.
            val response = api.confirmRegistration(
                url = config.baseUrl + "/api/user/registration/confirm",
                authorization = "Basic $basicToken",
                code = otp,
                username = username,
                password = password,
                cityId = config.longSetting,
                project = config.cityHost,
                justUpdate = justUpdate,
                // createPassenger is only sent when justUpdate is absent
                createPassenger = if (justUpdate == null) createPassenger else null,
                firstName = firstName,
                patronymicName = patronymicName,
                lastName = lastName,
                gender = gender,
                phone = phone,
                email = email,
                nationalId = nationalId,
                documentId = documentId,
                nationality = nationality,
                profileId = locationId
            )

            if (response.isSuccessful) {
                // A 2xx with an empty body cannot carry tokens, so it is treated as Failure.
                val result = response.body() ?: return RegisterResult.Failure
                // Any blank token or a non-positive lifetime rejects the answer. For example,
                // expires_in 0 with both tokens set still gives Failure.
                if (
                    result.accessToken.isBlank()
                    || result.refreshToken.isBlank()
                    || result.ttl <= 0
                ) {
                    return RegisterResult.Failure // no token answer
                }

                return RegisterResult.Success(
                    accessToken = result.accessToken,
                    refreshToken = result.refreshToken,
                    ttl = result.ttl
                )
            }

            // Only non-2xx answers reach this point; their error body is read with the same shape
            // for every code.
            val errorJson = Gson().fromJson<DtoRegisterError>(
                response.errorBody()?.string(),
                DtoRegisterError::class.java
            )
            // Both conditions must hold. Code 9 with a message lacking "[9000]" becomes Error(9,
            // message), and so does any other code.
            if (
                errorJson.code == 9
                && errorJson.message.contains("[9000]")
            ) {
                RegisterResult.AlreadyRegistered
            } else {
                RegisterResult.Error(errorJson.code, errorJson.message)
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            RegisterResult.Failure
        }
    }

    /**
     * Confirms a password change with the received code and returns fresh tokens on success, using
     * the same token checks as registerUser.
     */
    override suspend fun resetPassword(username: String, password: String, otp: String): ResetResult? {
        return try {
            if (!connectivity.isConnected()) {
                return ResetResult.Offline
            }
            val api = retrofitBasic.retrofit.create(ApiService::class.java)
            val response = api.confirmPasswordChange(
                url = config.baseUrl + "/api/user/changePassword/confirm",
                authorization = "Basic $basicToken",
                code = otp,
                username = username,
                password = password,
                project = config.cityHost
            )

            if (response.isSuccessful) {
                val result = response.body() ?: return ResetResult.Failure
                if (
                    result.accessToken.isBlank()
                    || result.refreshToken.isBlank()
                    || result.ttl <= 0
                ) {
                    return ResetResult.Failure // no token answer
                }

                return ResetResult.Success(
                    accessToken = result.accessToken,
                    refreshToken = result.refreshToken,
                    ttl = result.ttl
                )
            }

            val errorJson = Gson().fromJson<DtoRegisterError>(
                response.errorBody()?.string(),
                DtoRegisterError::class.java
            )
            // Only body code 12005 maps to UserNotFound; everything else, including 0 when the
            // field is absent, is passed on as Error with the body's code and message.
            if (errorJson.code == 12005) {
                ResetResult.UserNotFound
            } else {
                ResetResult.Error(errorJson.code, errorJson.message)
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            ResetResult.Failure
        }
    }

    /**
     * Shape of both the success body and the error body of the two code requests.
     */
    data class DtoOtp(
        @Expose @SerializedName("status") val status: String,
        @Expose @SerializedName("message") val message: String,
        @Expose @SerializedName("code") val code: Int
    )

    /**
     * Error-body shape shared by both confirm calls; only code and message are read here.
     */
    data class DtoRegisterError(
        @Expose @SerializedName("status") val status: String,
        @Expose @SerializedName("message") val message: String,
        @Expose @SerializedName("code") val code: Int
    )

    /**
     * Success body of both confirm calls. The snake_case token fields map to camelCase properties,
     * and expires_in becomes ttl; status and message are not read by this class.
     */
    data class DtoRegisterSuccess(
        @Expose @SerializedName("status") val status: String,
        @Expose @SerializedName("message") val message: String?,
        @Expose @SerializedName("access_token") val accessToken: String,
        @Expose @SerializedName("refresh_token") val refreshToken: String,
        @Expose @SerializedName("expires_in") val ttl: Int
    )

    interface ApiService {
        @GET
        suspend fun requestRegisterOtp(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Query("username") username: String?,
            @Query("project") project: String?,
            @Query("captcha-response") captchaToken: String?,
            @Header("Cookie") cookie: String?,
            @Query("cityId") cityId: Long?,
            @Query("appId") appId: String?,
            @Query("notificationType") notificationType: String?,
        ): Response<DtoOtp>

        /**
         * Unlike requestRegisterOtp, username is non-null here and no cityId parameter exists.
         */
        @GET
        suspend fun requestPasswordResetOtp(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Query("username") username: String,
            @Query("project") project: String?,
            @Query("captcha-response") captchaToken: String?,
            @Header("Cookie") cookie: String?,
            @Query("appId") appId: String?,
            @Query("notificationType") notificationType: String?,
        ): Response<DtoOtp>

        /**
         * Null form fields are omitted from the encoded body, so optional profile data is sent
         * only when given.
         */
        @FormUrlEncoded
        @POST
        suspend fun confirmRegistration(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Field("code") code: String,
            @Field("username") username: String,
            @Field("password") password: String,
            @Field("cityId") cityId: Long,
            @Query("project") project: String?,
            @Field("justUpdate") justUpdate: Boolean?,
            @Field("createPassenger") createPassenger: Boolean?,
            @Field("firstName") firstName: String?,
            @Field("patronymicName") patronymicName: String?,
            @Field("lastName") lastName: String?,
            @Field("gender") gender: Int?,
            @Field("phone") phone: String?,
            @Field("email") email: String?,
            @Field("nationalId") nationalId: String?,
            @Field("documentId") documentId: String?,
            @Field("nationality") nationality: Long?,
            @Field("profileId") profileId: Long?,
        ): Response<DtoRegisterSuccess>

        @FormUrlEncoded
        @POST
        suspend fun confirmPasswordChange(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Field("code") code: String,
            @Field("username") username: String,
            @Field("password") password: String,
            @Query("project") project: String?,
        ): Response<DtoRegisterSuccess>
    }
}
