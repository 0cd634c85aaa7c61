/*
 * Singleton-wide Dagger module for shared HTTP plumbing. It provides an OkHttp logging
 * interceptor, whose detail depends on two settings flags, and a connectivity checker. It also
 * holds plain helpers that Dagger does not bind: one builds a header-rewriting interceptor and one
 * builds a User-Agent string from the user's language.
 */
package app.di

import android.content.Context
import app.data.AppSettings
import app.data.UserPreferences
import app.logging.Logger
import appeal.ConnectivityChecker
import com.garratro.billet.commonlib.dd.data.utils.ConnectivityCheckerImpl
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.InstallIn
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

@InstallIn(dagger.hilt.components.SingletonComponent::class)
@dagger.Module
object RetrofitCommonModule {


    @javax.inject.Singleton
    @dagger.Provides
    fun createLoggingInterceptor(
        config: AppSettings,
        localSettings: UserPreferences,
        logger: Logger,
    ): HttpLoggingInterceptor {
        // Full logging is on if either the local override or the app config enables it.
        val logNetworkMessages: Boolean = localSettings.logAllTraffic || config.isTrafficLoggingEnabled

        // Because toAppLog is false, logMessage sends every non-null line to logger whether or not
        // logging is enabled, so only the level set below limits the volume.
        val loggingInterceptor = HttpLoggingInterceptor {
            logMessage(
                enabled = logNetworkMessages,
                toAppLog = false,
                logger = logger,
                message = it
            )
        }
        // BODY adds headers and bodies, while BASIC logs only the request and response lines.
        loggingInterceptor.setLevel(if (logNetworkMessages) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.BASIC)

        return loggingInterceptor
    }

    // Replaces the request's default headers with the app's own values
    fun createHeaderInterceptor(locale: String, ua: String) =

        Interceptor { chain ->
            with(chain.request()) {
                // The four headers are removed and the request is rebuilt before they are added
                // again, so each ends up with exactly one value, and Host comes from the request
                // URL.
                val requestBuilder =
                    newBuilder().removeHeader("Accept-Language")
                        .removeHeader("Accept")
                        .removeHeader("User-Agent")
                        .removeHeader("Host")
                        .build()
                        .newBuilder()

                requestBuilder
                    .addHeader("Accept-Language", locale)
                    .addHeader("Accept", "*/*")
                    .addHeader("User-Agent", ua)
                    .addHeader("Host", url.host)
                    .build()
            }.run {
                // Sends the rewritten request on and returns its response.
                chain.proceed(this)
            }
        }

    /**
     * Example: a language of "EN" gives "org.example.client.mobile; 27428; en". lowercase() is
     * locale-invariant.
     */
    fun buildUserAgent(localSettings: UserPreferences): String {
        return buildString {
            append("org.example.client.mobile; ")
            append(27428)
            append("; ")
            append(localSettings.language.lowercase())
        }
    }

    @dagger.Provides
    fun provideConnectivity(@dagger.hilt.android.qualifiers.ApplicationContext context: Context) : ConnectivityChecker {
        return ConnectivityCheckerImpl(context)
    }

    /**
     * The app log gets the message whenever toAppLog is true, even when the message is null.
     */
    private fun logMessage(
        enabled: Boolean, toAppLog: Boolean, logger: Logger,
        message: String?
    ) {
        if (enabled || !toAppLog) {
            if (message != null) {
                logger.log(message)
            }
        }
        if (toAppLog) {
            BilletUtils.logNotice(message)
        }
    }


}
