/*
 * Supplies a NewsApi to Dagger by collecting five dependencies and passing them to
 * NewsRepositoryModule.INSTANCE.provideNewsRepository, whose result is typed NewsApi here. Every
 * get() asks each provider again, so caching depends on the providers supplied. The static create
 * builds the factory from providers. The static provideNewsApi lets component code call the module
 * directly. Both paths reject a null result through Preconditions.checkNotNullFromProvides.
 */
package com.garratro.billet.commonlib.dd.data.news;

import app.data.AppSettings;
import app.data.SearchHistory;
import app.data.UserPreferences;
import appeal.ConnectivityChecker;
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.news.NewsApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NewsApiFactory implements Factory<NewsApi> {
  private final javax.inject.Provider<RetrofitBearer> retrofitBearerProvider;

  private final javax.inject.Provider<ConnectivityChecker> connectivityProvider;

  private final javax.inject.Provider<AppSettings> configProvider;

  private final javax.inject.Provider<SearchHistory> credsRepoProvider;

  private final javax.inject.Provider<UserPreferences> settingsProvider;

  /**
   * Parameter order here matches create and the order the values are passed to the module method.
   * Reordering them would hand the wrong provider to the wrong slot wherever types coincide.
   */
  public NewsApiFactory(javax.inject.Provider<RetrofitBearer> retrofitBearerProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityProvider, javax.inject.Provider<AppSettings> configProvider,
      javax.inject.Provider<SearchHistory> credsRepoProvider, javax.inject.Provider<UserPreferences> settingsProvider) {
    this.retrofitBearerProvider = retrofitBearerProvider;
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public NewsApi get() {
    // Calls all five providers in sequence on each request; a provider that throws stops the
    // NewsApi from being built.
    return provideNewsApi(retrofitBearerProvider.get(), connectivityProvider.get(), configProvider.get(), credsRepoProvider.get(), settingsProvider.get());
  }

  public static NewsApiFactory create(javax.inject.Provider<RetrofitBearer> retrofitBearerProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityProvider, javax.inject.Provider<AppSettings> configProvider,
      javax.inject.Provider<SearchHistory> credsRepoProvider, javax.inject.Provider<UserPreferences> settingsProvider) {
    return new NewsApiFactory(retrofitBearerProvider, connectivityProvider, configProvider, credsRepoProvider, settingsProvider);
  }

  public static NewsApi provideNewsApi(RetrofitBearer retrofitBearer, ConnectivityChecker connectivity,
      AppSettings config, SearchHistory credsRepo, UserPreferences settings) {
    // A null from the module method becomes a NullPointerException here, so callers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(NewsRepositoryModule.INSTANCE.provideNewsRepository(retrofitBearer, connectivity, config, credsRepo, settings));
  }
}
