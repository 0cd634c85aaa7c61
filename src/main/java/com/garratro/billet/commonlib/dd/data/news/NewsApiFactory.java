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
import news.NewsApi;

/**
 * Supplies NewsApi through NewsRepositoryModule.provideNewsRepository. No instance is kept, so
 * each get() returns a new result.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NewsApiFactory implements Factory<NewsApi> {
  private final P4.c_2<RetrofitBearer> retrofitBearerProvider;

  private final P4.c_2<ConnectivityChecker> connectivityProvider;

  private final P4.c_2<AppSettings> configProvider;

  private final P4.c_2<SearchHistory> credsRepoProvider;

  private final P4.c_2<UserPreferences> settingsProvider;

  public NewsApiFactory(P4.c_2<RetrofitBearer> retrofitBearerProvider,
      P4.c_2<ConnectivityChecker> connectivityProvider, P4.c_2<AppSettings> configProvider,
      P4.c_2<SearchHistory> credsRepoProvider, P4.c_2<UserPreferences> settingsProvider) {
    this.retrofitBearerProvider = retrofitBearerProvider;
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public NewsApi get() {
    // All five providers are resolved on every call, in the order of the constructor parameters.
    return provideNewsApi(retrofitBearerProvider.get(), connectivityProvider.get(), configProvider.get(), credsRepoProvider.get(), settingsProvider.get());
  }

  public static NewsApiFactory create(P4.c_2<RetrofitBearer> retrofitBearerProvider,
      P4.c_2<ConnectivityChecker> connectivityProvider, P4.c_2<AppSettings> configProvider,
      P4.c_2<SearchHistory> credsRepoProvider, P4.c_2<UserPreferences> settingsProvider) {
    return new NewsApiFactory(retrofitBearerProvider, connectivityProvider, configProvider, credsRepoProvider, settingsProvider);
  }

  public static NewsApi provideNewsApi(RetrofitBearer retrofitBearer, ConnectivityChecker connectivity,
      AppSettings config, SearchHistory credsRepo, UserPreferences settings) {
    // A null from the module method throws NullPointerException here instead of reaching
    // consumers.
    return Preconditions.checkNotNullFromProvides(NewsRepositoryModule.INSTANCE.provideNewsRepository(retrofitBearer, connectivity, config, credsRepo, settings));
  }
}
