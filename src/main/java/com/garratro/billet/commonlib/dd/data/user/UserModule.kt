/*
 * Hilt singleton bindings that build the user repository on top of one Retrofit service for field,
 * token, city and profile calls. The service is created from the RetrofitBearer instance. The
 * repository receives that service along with connectivity, settings and SearchHistory
 * dependencies. Every endpoint takes its full URL and Authorization value per call rather than
 * from annotations.
 */
package com.garratro.billet.commonlib.dd.data.user

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import appeal.ConnectivityChecker
import app.user.UserRepository
import app.data.AppSettings
import app.data.SearchHistory
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

@Module
@InstallIn(SingletonComponent::class)
object UserModule {

    /**
     * The constructor takes these arguments in a different order, with the API service second and
     * settings third.
     */
    @Provides
    @Singleton
    fun provideUserRepository(
        connectivity: ConnectivityChecker,
        config: AppSettings,
        apiService: UserApiService,
        credsRepo: SearchHistory
    ): UserRepository =
        UserFieldsRepoRemoteImpl(connectivity, apiService, config, credsRepo)

    /**
     * The service is built from the shared bearer Retrofit, so it uses that instance's
     * configuration.
     */
    @Provides
    @Singleton
    fun provideUserApiService(retrofitBearer: RetrofitBearer): UserApiService =
        retrofitBearer.retrofitValue.create(UserApiService::class.java)

    interface UserApiService {
        // Response<Any> gives callers the status and a loosely typed body; replaceUserFields has
        // the same signature, so only the passed URL distinguishes them.
        @POST
        suspend fun updateUserFields(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Body body: UserFieldsPostDto
        ): Response<Any>

        @POST
        suspend fun replaceUserFields(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Body body: UserFieldsPostDto
        ): Response<Any>

        @POST
        suspend fun registerFcmToken(
            @Url url: String,
            @Header("Authorization") auth: String,
            @Body body: FcmTokenDto
        ): Response<FcmTokenDto>

        @GET
        suspend fun getCities(
            @Url url: String,
            @Header("Authorization") auth: String
        ): Response<UserProfileExDto>

        @GET
        suspend fun getUserFields(
            @Url url: String,
            @Header("Authorization") auth: String
        ): Response<UserFieldsListDto>

        @GET
        suspend fun getUserProfile(
            @Url url: String,
            @Header("Authorization") auth: String
        ): Response<UserProfile>
    }

    /**
     * Used as the registerFcmToken request and response body; fields is a var, so the id list can
     * be reassigned after construction.
     */
    data class FcmTokenDto(
        @Expose
        @SerializedName("deviceId")
        val deviceId: String?,
        @Expose
        @SerializedName("token")
        val token: String?,
        @Expose
        @SerializedName("type")
        val type: Int?,
        @Expose
        @SerializedName("fields")
        var fields: List<CityId>?,
    ) {
        data class CityId(
            @Expose
            @SerializedName("id")
            val id: Long
        )
    }
}
