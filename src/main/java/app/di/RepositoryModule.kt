/*
 * Dagger module that binds three data interfaces to implementations for ViewModel and Fragment
 * injection. The two network-backed bindings take the same four dependencies: the Retrofit
 * wrapper, settings, the connectivity check and the host repository. No provides method is scoped,
 * so each injection builds a new instance.
 */
package app.di

import app.data.AppSettings
import app.data.HostRepo
import app.data.LocaleRegistry
import app.data.RemoteConfigSource
import app.otp.transport.OtpTransportProviderImpl
import api.ActionApi
import appeal.ConnectivityChecker
import com.garratro.billet.commonlib.settings.data.config.CaptchaRepoRemoteImpl
import com.garratro.billet.commonlib.dd.data.srvtoken.RemoteActionsNotAuthImpl
import dagger.hilt.InstallIn

@InstallIn(dagger.hilt.android.components.ViewModelComponent::class, dagger.hilt.android.components.FragmentComponent::class)
@dagger.Module
object RepositoryModule {

    @dagger.Provides
    fun provideConfigRepository(
        retrofitBasic: RetrofitBasic,
        config: AppSettings,
        connectivity: ConnectivityChecker,
        hostRepo: HostRepo
    ): RemoteConfigSource {
        return CaptchaRepoRemoteImpl(retrofitBasic, config, connectivity, hostRepo)
    }

    @dagger.Provides
    fun provideTokenRepository(
        retrofitBasic: RetrofitBasic,
        config: AppSettings,
        connectivity: ConnectivityChecker,
        hostRepo: HostRepo
    ): ActionApi {
        // This takes the same arguments as the config provider but binds the result to ActionApi.
        return RemoteActionsNotAuthImpl(retrofitBasic, config, connectivity, hostRepo)
    }

    @dagger.Provides
    fun provideStorageRepository(config: AppSettings): LocaleRegistry {
        // LocaleRegistry is met by OtpTransportProviderImpl, which needs only the app settings.
        return OtpTransportProviderImpl(config)
    }
}
