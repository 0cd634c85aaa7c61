/*
 * Hilt singleton module that builds one shared Retrofit client and passes it, with connectivity,
 * settings and host data, to three remote repository implementations. provideRetrofitBasic
 * configures OkHttp with timeouts, HTTP/1.1 only, no kept idle connections, header and logging
 * interceptors, then wraps Retrofit in RetrofitBasic. Only the token service and RetrofitBasic are
 * singletons; the config and country services are built anew for each injection.
 */
package app.di

import app.data.AppSettings
import app.data.CountrySource
import app.data.HostRepo
import app.data.SupportFieldsSource
import app.data.UserPreferences
import app.token.RepoToken
import appeal.ConnectivityChecker
import com.garratro.billet.commonlib.settings.data.config.ClientConfigRepoRemoteImpl
import com.garratro.billet.commonlib.settings.data.config.CountryAndCityRepoRemote
import com.garratro.billet.commonlib.dd.data.srvtoken.TokenRepoRemoteImpl
import dagger.hilt.InstallIn
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

@InstallIn(dagger.hilt.components.SingletonComponent::class)
@dagger.Module
object NetworkModule {


    /**
     * Unscoped, so each injection gets a new instance, all sharing the singleton RetrofitBasic.
     */
    @dagger.Provides
    fun provideConfigService(
        retrofitBasic: RetrofitBasic,
        connectivity: ConnectivityChecker,
        config: AppSettings,
        hostRepo: HostRepo
    ) : SupportFieldsSource {
        return ClientConfigRepoRemoteImpl(retrofitBasic, connectivity, config, hostRepo)
    }

    @dagger.Provides
    fun provideSettingsService(
        retrofitBasic: RetrofitBasic,
        connectivity: ConnectivityChecker,
        config: AppSettings, hostRepo: HostRepo, settings: UserPreferences
    ) : CountrySource {
        return CountryAndCityRepoRemote(connectivity, retrofitBasic, config, settings, hostRepo)
    }

    /**
     * Singleton, so every consumer shares one token repository.
     */
    @javax.inject.Singleton
    @dagger.Provides
    fun provideTokenService(
        retrofitBasic: RetrofitBasic,
        connectivity: ConnectivityChecker,
        config: AppSettings,
        hostRepo: HostRepo
    ): RepoToken {
        return TokenRepoRemoteImpl(retrofitBasic, connectivity, config, hostRepo)
    }

    /**
     * The locale and User-Agent are read once here, so changing them needs a new client.
     */
    @javax.inject.Singleton
    @dagger.Provides
    fun provideRetrofitBasic(
        config: AppSettings,
        logger: HttpLoggingInterceptor, localSettings: UserPreferences
    ): RetrofitBasic {
        // The timeout is 240 seconds when longTimeout is true, else 15. It is applied to all three
        // durations below.
        val serverRespongPeriod = if (localSettings.longTimeout) 60.times(4) else 15

        // A pool that keeps zero idle connections closes each connection after use, and failed
        // connections are retried.
        val clientBuilder = OkHttpClient.Builder()
            .cache(null)
            .connectTimeout(serverRespongPeriod.toLong(), TimeUnit.SECONDS)
            .readTimeout(serverRespongPeriod.toLong(), TimeUnit.SECONDS)
            .writeTimeout(serverRespongPeriod.toLong(), TimeUnit.SECONDS)
            .protocols(listOf(Protocol.HTTP_1_1))
             .connectionPool(ConnectionPool(0, 5, TimeUnit.MINUTES))
             .retryOnConnectionFailure(true)
            .addInterceptor(
                RetrofitCommonModule.createHeaderInterceptor(
                    localSettings.language,
                    RetrofitCommonModule.buildUserAgent(localSettings)
                )
            )
            .addInterceptor(logger)
            .followRedirects(false)
            .followSslRedirects(false)

        val client = clientBuilder.build()

        // Set on the built client's dispatcher, this runs asynchronous calls one at a time and
        // queues the rest.
        client.dispatcher.maxRequests = 1

        val builder = Retrofit.Builder()
            .baseUrl(config.baseUrl + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)

        val retrofit = builder.build()

        return RetrofitBasic(retrofit)

    }

}
