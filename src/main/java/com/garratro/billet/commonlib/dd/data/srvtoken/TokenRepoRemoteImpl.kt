/*
 * Logs a user in with a password grant against a server's OAuth token endpoint and, unless the
 * settings turn it off, checks the user profile before reporting success. getToken checks
 * connectivity, picks the server address and Basic credential, posts the login form and maps the
 * reply onto AuthResult variants. checkUserProfileLock is called only from getToken, with the new
 * access token and the same host. Both methods return null on cancellation and turn any other
 * exception into ErrorResult with code 0.
 */
package com.garratro.billet.commonlib.dd.data.srvtoken


import com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto
import app.data.AppSettings
import app.data.Host
import app.data.HostRepo
import app.di.RetrofitBasic
import appeal.ConnectivityChecker
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url
import com.garratro.billet.commonlib.dd.data.user.UserProfileExDto
import com.garratro.billet.commonlib.utils.BilletUtils
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.concurrent.CancellationException
import retrofit2.Response
import auth.AuthResult
import app.token.RepoToken

/**
 * Holds no mutable state; each call builds a new TokenApi from the shared Retrofit instance, so
 * calls do not depend on each other's order.
 */
class TokenRepoRemoteImpl (
    private val retrofitBasic: RetrofitBasic,
    private val connectivity: ConnectivityChecker,
    private val config: AppSettings,
    private val hostRepo: HostRepo,
) : RepoToken {
    init {
        BilletUtils.logTrace("----- TokenRepoRemoteImpl init")
    }
    /**
     * Получить токен для работы
     */
    override suspend fun getToken(
        username: String,
        password: String,
        httpHost: Host?
    ): AuthResult? {
        return try {
            if (!connectivity.isConnected())
                AuthResult.NoConnection
            else {
                // A given host overrides both values. With no host, the address is config.baseUrl
                // and the Basic credential is looked up in hostRepo under that same address.
                val serverAddress = httpHost?.serverAddress ?: config.baseUrl
                val authorization = httpHost?.authorization ?: hostRepo.findByAddress(config.baseUrl)?.authorization
                val tokenApi =
                    retrofitBasic.retrofit.create(TokenApi::class.java)
                val resp = tokenApi.getToken(
                    url = "$serverAddress/oauth/token",
                    authorization = "Basic $authorization",
                    username = username,
                    password = password,
                    cityId = config.longSetting
                )
                // A body with a blank access or refresh token, or a non-positive lifetime, is
                // treated as empty. For example, expires_in 0 gives EmptyResult even if both
                // tokens are present.
                if (resp.isSuccessful) {
                    resp.body()?.let {
                        when {
                            it.accessToken.isBlank() ||
                                    it.refreshToken.isBlank() ||
                                    it.ttl <= 0 -> {
                                AuthResult.EmptyResult
                            }

                            else -> {
                                // When isSkipProfileCheck is set, the token is returned at once
                                // and no profile request is made.
                                if (!config.isSkipProfileCheck) {
                                    checkUserProfileLock(
                                        accessToken = it.accessToken,
                                        host = httpHost
                                    )
                                } else {
                                    AuthResult.TokenSuccess(it.accessToken)
                                }
                            }
                        }
                    } ?: AuthResult.EmptyResult
                } else {
                    // The error body is read as JSON. Code 1 means a wrong password with a count
                    // of tries left: {"code":1,"remainingAttempts":2} gives RemainingAttempts(2),
                    // and a missing count becomes -1. An empty error body leaves errorDto null, so
                    // reading its code throws and ends in the generic catch below.
                    val respStr = resp.errorBody()?.string()
                    val errorDto = Gson().fromJson(respStr, TokenErrorDto::class.java)
                    when {
                        errorDto.code == 1 -> AuthResult.RemainingAttempts(remainingAttempts = errorDto.attemptsLeft ?: -1)
                        errorDto.errorDesc.isNotBlank() -> AuthResult.ErrorResult(
                            code = errorDto.code,
                            message = errorDto.errorDesc
                        )

                        else -> AuthResult.EmptyResult
                    }
                }
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            // Transport and parsing failures all share code 0, with the exception message or a
            // fixed text.
            AuthResult.ErrorResult(
                code = 0,
                message = e.message ?: "Network error",
            )
        }
    }

    /**
     * Asks the user endpoint with the new token as Bearer, on the same address getToken used. It
     * returns TokenSuccess only for a profile whose status is 1.
     */
    private suspend fun checkUserProfileLock(
        accessToken: String,
        host: Host?,
    ): AuthResult? {
        return try {
            if (!connectivity.isConnected()) {
                AuthResult.NoConnection
            } else {
                val serverAddress = host?.serverAddress ?: config.baseUrl
                val userApi = retrofitBasic.retrofit.create(TokenApi::class.java)
                val resp = userApi.getUserProfile(
                    url = "$serverAddress/api/v2/user",
                    authorization = "Bearer $accessToken",
                )
                // The HTTP status is not checked here, so any reply without a parsed body,
                // including an error reply, gives EmptyResult.
                resp.body()?.let {
                    val profile = it.toDomain()
                    val reason = profile?.params?.get("reason")
                    // Only a status equal to 1 passes. A missing profile or any other value counts as
                    // locked, using the server's "reason" if present.
                    if (profile != null && profile.status == 1) {
                        AuthResult.TokenSuccess(accessToken)
                    } else {
                        AuthResult.LockedResult(message = reason ?: "User locked")
                    }
                } ?: AuthResult.EmptyResult
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            AuthResult.ErrorResult(
                code = 0,
                message = e.message ?: "Network error",
            )
        }
    }

    private interface TokenApi {
        @FormUrlEncoded
        @POST
        suspend fun getToken(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Field("username") username: String,
            @Field("password") password: String,
            @Field("grant_type") grantType: String = "password",
            @Field("scope") scope: String = "read+write+trust",
            @Field("cityId") cityId: Long,
        ): Response<TokenSuccessDto>

        @GET
        suspend fun getUserProfile(
            @Url url: String,
            @Header("Authorization") authorization: String,
        ): Response<UserProfileExDto>
    }

    /******* разбираем что пришло от сервера. если ошибка, то в объект TokenErrorDto, если все ок, то в объект TokenSuccessDto */
    private data class TokenSuccessDto(
        @SerializedName("access_token")
        @Expose
        val accessToken: String,
        @SerializedName("refresh_token")
        @Expose
        val refreshToken: String,
        @SerializedName("expires_in")
        @Expose
        val ttl: Int,
    )

    /**
     * All four fields come from the error JSON. Only code, error_description and remainingAttempts
     * decide the result; error is parsed but never read.
     */
    private data class TokenErrorDto(
        @SerializedName("error")
        @Expose
        val error: String,
        @SerializedName("error_description")
        @Expose
        val errorDesc: String,
        @SerializedName("code")
        @Expose
        val code: Int,
        @SerializedName("remainingAttempts")
        @Expose
        val attemptsLeft: Int?,
    )
}
