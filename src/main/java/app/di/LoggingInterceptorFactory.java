/*
 * Dagger factory for the OkHttp HttpLoggingInterceptor, made by
 * RetrofitCommonModule.createLoggingInterceptor from app settings, user preferences and the app
 * Logger. RetrofitBasicFactory takes an HttpLoggingInterceptor as its second dependency, and the
 * other network factories here take RetrofitBasic.
 */
package app.di;

import app.data.AppSettings;
import app.data.UserPreferences;
import app.logging.Logger;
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
public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final Provider<AppSettings> configProvider;

  private final Provider<UserPreferences> localSettingsProvider;

  private final Provider<Logger> loggerProvider;

  public LoggingInterceptorFactory(Provider<AppSettings> configProvider, Provider<UserPreferences> localSettingsProvider, Provider<Logger> loggerProvider) {
    this.configProvider = configProvider;
    this.localSettingsProvider = localSettingsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(configProvider.get(), localSettingsProvider.get(), loggerProvider.get());
  }

  public static LoggingInterceptorFactory create(Provider<AppSettings> configProvider, Provider<UserPreferences> localSettingsProvider, Provider<Logger> loggerProvider) {
    return new LoggingInterceptorFactory(configProvider, localSettingsProvider, loggerProvider);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(AppSettings config, UserPreferences localSettings, Logger logger) {
    // The module method gets config, preferences and logger in that order and must not return
    // null.
    return Preconditions.checkNotNullFromProvides(RetrofitCommonModule.INSTANCE.createLoggingInterceptor(config, localSettings, logger));
  }
}
