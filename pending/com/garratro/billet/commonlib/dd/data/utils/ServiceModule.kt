package com.garratro.billet.commonlib.dd.data.utils

import app.data.AppSettings
import app.data.CredsRepository
import appeal.AppealApi
import appeal.ConnectivityChecker
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Binds the user API and AppealApi in each listed component.
 */
@Module
@InstallIn(dagger.hilt.android.components.ActivityComponent::class, dagger.hilt.android.components.FragmentComponent::class, dagger.hilt.android.components.ViewModelComponent::class)
object ServiceModule {

    interface UserApi {
        @retrofit2.http.POST
        suspend fun getProfile(
            @Url url: String,
            @Header("Authorization") authorization: String
        ): Response<ResponseBody>

        /**
         * With a Response return type, HTTP errors do not throw; callers must check isSuccessful.
         */
        @retrofit2.http.POST
        suspend fun changePassword(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Query("project") project: String?,
            @Body request: RequestChangeOldPassword
        ): Response<ChangePasswordResponse>

        /**
         * Map keys become part names. JvmSuppressWildcards keeps the value type as exactly
         * RequestBody, which Retrofit needs to accept the map.
         */
        @Multipart
        @retrofit2.http.POST
        suspend fun uploadFiles(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @PartMap(encoding = "text/plain") files: Map<String, @kotlin.jvm.JvmSuppressWildcards RequestBody>
        ): Response<ResponseBody>
    }


    @Provides
    fun provideUserApi(retrofitBearer: RetrofitBearer): UserApi {
        // Unscoped, so each injection gets a new proxy.
        return retrofitBearer.retrofitValue.create(UserApi::class.java)
    }

    @Provides
    fun provideMessageBus(
        apiService: UserApi,
        connectivity: ConnectivityChecker,
        config: AppSettings,
        credsRepo: CredsRepository
    ): AppealApi =
        RemoteUtilsImpl(apiService, connectivity, config, credsRepo)


    // запрос изменения пароля
    data class RequestChangeOldPassword(
        @Expose @SerializedName("oldPassword") val oldPassword: String,
        @Expose @SerializedName("password") val password: String,
    )

    // Ответ на запрос изменения пароля
    data class ChangePasswordResponse(
        @Expose @SerializedName("status") val status: String?
    )
}
