/*
 * Builds a TopupRepository from four providers: connectivity checker, app settings, top-up API
 * service and search history. It hands the resolved instances to
 * TopupModule.INSTANCE.provideTopupRepo. The API service input has the same type that
 * TopUpApiServiceFactory supplies, so this binding can only be satisfied once that one is. create
 * only stores the providers and nothing is resolved until get runs, while provideRepository serves
 * callers that already hold the four instances.
 */
package com.garratro.billet.commonlib.dd.data.topup;

import appeal.ConnectivityChecker;
import app.data.AppSettings;
import app.data.SearchHistory;
import topup.TopupRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TopUpRepositoryFactory implements Factory<TopupRepository> {
  private final javax.inject.Provider<ConnectivityChecker> connectivityProvider;

  private final javax.inject.Provider<AppSettings> configProvider;

  private final javax.inject.Provider<TopupModule.TopupApiService> apiServiceProvider;

  private final javax.inject.Provider<SearchHistory> credsRepoProvider;

  public TopUpRepositoryFactory(javax.inject.Provider<ConnectivityChecker> connectivityProvider,
      javax.inject.Provider<AppSettings> configProvider, javax.inject.Provider<TopupModule.TopupApiService> apiServiceProvider,
      javax.inject.Provider<SearchHistory> credsRepoProvider) {
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.credsRepoProvider = credsRepoProvider;
  }

  @Override
  public TopupRepository get() {
    // Java evaluates arguments left to right, so the providers are queried in this order, and if
    // one throws, the later ones are never asked and no repository is made.
    return provideRepository(connectivityProvider.get(), configProvider.get(), apiServiceProvider.get(), credsRepoProvider.get());
  }

  public static TopUpRepositoryFactory create(javax.inject.Provider<ConnectivityChecker> connectivityProvider,
      javax.inject.Provider<AppSettings> configProvider, javax.inject.Provider<TopupModule.TopupApiService> apiServiceProvider,
      javax.inject.Provider<SearchHistory> credsRepoProvider) {
    return new TopUpRepositoryFactory(connectivityProvider, configProvider, apiServiceProvider, credsRepoProvider);
  }

  public static TopupRepository provideRepository(ConnectivityChecker connectivity, AppSettings config,
      TopupModule.TopupApiService apiService, SearchHistory credsRepo) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never hands a null repository to its caller.
    return Preconditions.checkNotNullFromProvides(TopupModule.INSTANCE.provideTopupRepo(connectivity, config, apiService, credsRepo));
  }
}
