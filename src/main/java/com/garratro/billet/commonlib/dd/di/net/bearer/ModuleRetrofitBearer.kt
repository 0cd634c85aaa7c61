/*
 * Builds the singleton Retrofit for Bearer-authenticated calls, wrapped in RetrofitBearer. Its
 * OkHttpClient refreshes tokens through AuthenticatorBearer and adds common headers, the injected
 * logger and UserDisabledInterceptor. Timeout, language and user agent are read from
 * UserPreferences once, when the client is built.
 */
package com.garratro.billet.commonlib.dd.di.net.bearer

import app.token.RepoToken
import appeal.AppealPrefs
import app.di.RetrofitCommonModule
import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object ModuleRetrofitBearer {

    @Provides
    @Singleton
    fun provideRetrofitBearer(
        config: AppSettings,
        logger: HttpLoggingInterceptor,
        localSettings: UserPreferences,
        tokenRepo: RepoToken,
        credsRepo: SearchHistory,
        messageBus: AppealPrefs
    ): RetrofitBearer {

        // With longTimeout this is 240 seconds, otherwise 15, applied to connect, write and read
        // alike.
        val timeout = if (localSettings.longTimeout) 4 * 60 else 15

        // Application interceptors run in the order added, so the logger sees the added headers
        // and UserDisabledInterceptor sits nearest the network. A pool allowing zero idle
        // connections keeps none open for reuse, and redirects are returned to the caller rather
        // than followed.
        val okHttpClient =
            OkHttpClient.Builder()
                .cache(null)
                .connectTimeout(timeout.toLong(), TimeUnit.SECONDS)
                .writeTimeout(timeout.toLong(), TimeUnit.SECONDS)
                .readTimeout(timeout.toLong(), TimeUnit.SECONDS)
                .authenticator(
                    AuthenticatorBearer(
                        credsRepo,
                        tokenRepo,
                        messageBus
                    )
                )
                .protocols(listOf(Protocol.HTTP_1_1))
                .connectionPool(ConnectionPool(0, 5, TimeUnit.MINUTES))
                .retryOnConnectionFailure(true)
                .addInterceptor(
                    RetrofitCommonModule.createHeaderInterceptor(
                        locale = localSettings.language,
                        ua = RetrofitCommonModule.buildUserAgent(localSettings)
                    )
                )
                .addInterceptor(logger)
                .addInterceptor(UserDisabledInterceptor(messageBus))
                .followSslRedirects(false)
                .followRedirects(false)
                .build()

        // The dispatcher runs only one asynchronous call at a time, and further enqueued calls
        // wait their turn.
        okHttpClient.dispatcher.maxRequests = 1

        // Retrofit requires a base URL ending in a slash, so a base of …/api becomes …/api/.
        val retrofit = Retrofit.Builder()
            .baseUrl(config.baseUrl + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()

        return RetrofitBearer(retrofit)
    }
}
