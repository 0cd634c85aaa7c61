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

/**
 * Unscoped: nothing is cached here, so each get() resolves all four providers again and builds a
 * new repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TopUpRepositoryFactory implements Factory<TopupRepository> {
  private final P4.c_2<ConnectivityChecker> connectivityProvider;

  private final P4.c_2<AppSettings> configProvider;

  private final P4.c_2<TopupModule.TopupApiService> apiServiceProvider;

  private final P4.c_2<SearchHistory> credsRepoProvider;

  public TopUpRepositoryFactory(P4.c_2<ConnectivityChecker> connectivityProvider,
      P4.c_2<AppSettings> configProvider, P4.c_2<TopupModule.TopupApiService> apiServiceProvider,
      P4.c_2<SearchHistory> credsRepoProvider) {
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.credsRepoProvider = credsRepoProvider;
  }

  @Override
  public TopupRepository get() {
    // The four values are fetched left to right, in the order provideTopupRepo takes them.
    return provideRepository(connectivityProvider.get(), configProvider.get(), apiServiceProvider.get(), credsRepoProvider.get());
  }

  public static TopUpRepositoryFactory create(P4.c_2<ConnectivityChecker> connectivityProvider,
      P4.c_2<AppSettings> configProvider, P4.c_2<TopupModule.TopupApiService> apiServiceProvider,
      P4.c_2<SearchHistory> credsRepoProvider) {
    return new TopUpRepositoryFactory(connectivityProvider, configProvider, apiServiceProvider, credsRepoProvider);
  }

  /**
   * Arguments pass straight through in the order TopupModule.provideTopupRepo declares; since all
   * four types differ, a swapped order fails to compile rather than binding the wrong object.
   */
  public static TopupRepository provideRepository(ConnectivityChecker connectivity, AppSettings config,
      TopupModule.TopupApiService apiService, SearchHistory credsRepo) {
    return Preconditions.f(TopupModule.INSTANCE.provideTopupRepo(connectivity, config, apiService, credsRepo));
  }
}
