/*
 * Supplies a RetrofitBearer to Dagger's object graph from six injected values. The instance method
 * get resolves each stored provider and passes the values to the static provideBearerInterceptor.
 * That method delegates to ModuleRetrofitBearer.INSTANCE.provideRetrofitBearer. The factory keeps
 * no result, so every call to get queries all six providers and the module again. Any
 * single-instance behaviour comes from the singleton scope recorded on the class, not from this
 * code.
 */
package com.garratro.billet.commonlib.dd.di.net.bearer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.logging.HttpLoggingInterceptor;

import app.data.AppSettings;
import app.data.SearchHistory;
import app.data.UserPreferences;
import javax.inject.Provider;
import app.token.RepoToken;
import appeal.AppealPrefs;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class BearerAuthFactory implements Factory<RetrofitBearer> {
  /**
   * Each provider is stored at construction and only read inside get, so providers are resolved
   * lazily, on demand.
   */
  private final Provider<AppSettings> configProvider;

  private final Provider<HttpLoggingInterceptor> loggerProvider;

  private final Provider<UserPreferences> localSettingsProvider;

  private final Provider<RepoToken> tokenRepoProvider;

  private final Provider<SearchHistory> credsRepoProvider;

  private final Provider<AppealPrefs> messageBusProvider;

  public BearerAuthFactory(Provider<AppSettings> configProvider,
      Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<UserPreferences> localSettingsProvider, Provider<RepoToken> tokenRepoProvider,
      Provider<SearchHistory> credsRepoProvider, Provider<AppealPrefs> messageBusProvider) {
    this.configProvider = configProvider;
    this.loggerProvider = loggerProvider;
    this.localSettingsProvider = localSettingsProvider;
    this.tokenRepoProvider = tokenRepoProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.messageBusProvider = messageBusProvider;
  }

  /**
   * Static construction path with the same argument order as the constructor. It adds no checks or
   * caching.
   */
  public static BearerAuthFactory create(Provider<AppSettings> configProvider,
      Provider<HttpLoggingInterceptor> loggerProvider,
      Provider<UserPreferences> localSettingsProvider, Provider<RepoToken> tokenRepoProvider,
      Provider<SearchHistory> credsRepoProvider, Provider<AppealPrefs> messageBusProvider) {
    return new BearerAuthFactory(configProvider, loggerProvider, localSettingsProvider, tokenRepoProvider, credsRepoProvider, messageBusProvider);
  }

  /**
   * Static entry point that needs no factory instance. The module's result is passed through Preconditions.checkNotNullFromProvides
   * before it is returned.
   */
  public static RetrofitBearer provideBearerInterceptor(AppSettings config,
      HttpLoggingInterceptor logger, UserPreferences localSettings, RepoToken tokenRepo,
      SearchHistory credsRepo, AppealPrefs messageBus) {
    return Preconditions.checkNotNullFromProvides(ModuleRetrofitBearer.INSTANCE.provideRetrofitBearer(config, logger, localSettings, tokenRepo, credsRepo, messageBus));
  }

  @Override
  public RetrofitBearer get() {
    // Providers are resolved one at a time in parameter order. A provider that throws aborts the
    // call before the module method runs.
    return provideBearerInterceptor(configProvider.get(), loggerProvider.get(), localSettingsProvider.get(), tokenRepoProvider.get(), credsRepoProvider.get(), messageBusProvider.get());
  }
}
