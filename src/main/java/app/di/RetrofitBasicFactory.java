/*
 * Dagger factory for RetrofitBasic, the client that ActionApiFactory, CountrySourceFactory,
 * RemoteConfigSourceFactory, RepoTokenFactory and SupportFieldsSourceFactory take as their first
 * dependency. get() reads app settings, the HttpLoggingInterceptor and user preferences and passes
 * them to NetworkModule.provideRetrofitBasic, which must not return null.
 */
package app.di;

import app.data.AppSettings;
import app.data.UserPreferences;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class RetrofitBasicFactory implements Factory<RetrofitBasic> {
  private final Provider<AppSettings> configProvider;

  /**
   * This provider yields the HttpLoggingInterceptor, not the app Logger.
   */
  private final Provider<HttpLoggingInterceptor> loggerProvider;

  private final Provider<UserPreferences> localSettingsProvider;

  public RetrofitBasicFactory(Provider<AppSettings> configProvider, Provider<HttpLoggingInterceptor> loggerProvider, Provider<UserPreferences> localSettingsProvider) {
    this.configProvider = configProvider;
    this.loggerProvider = loggerProvider;
    this.localSettingsProvider = localSettingsProvider;
  }

  @Override
  public RetrofitBasic get() {
    return provideRetrofitBasic(configProvider.get(), loggerProvider.get(), localSettingsProvider.get());
  }

  public static RetrofitBasicFactory create(Provider<AppSettings> configProvider, Provider<HttpLoggingInterceptor> loggerProvider, Provider<UserPreferences> localSettingsProvider) {
    return new RetrofitBasicFactory(configProvider, loggerProvider, localSettingsProvider);
  }

  public static RetrofitBasic provideRetrofitBasic(AppSettings config, HttpLoggingInterceptor logger, UserPreferences localSettings) {
    // A null from the module throws here, so each consumer of RetrofitBasic gets a real instance.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofitBasic(config, logger, localSettings));
  }
}
