package com.garratro.billet.commonlib.dd.data.binary;

import appeal.ConnectivityChecker;
import binary.BinaryRepoLocal;
import binary.BinaryRepository;
import app.data.AppSettings;
import app.data.SearchHistory;

import dagger.internal.s_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

@dagger.internal.e_2
@w_2
@x_2
public final class BinaryRepositoryFactory implements dagger.internal.h_2<BinaryRepository> {
  private final P4.c_2<ConnectivityChecker> connectivityProvider;

  private final P4.c_2<AppSettings> configProvider;

  private final P4.c_2<BinaryModule.BinaryApi> apiServiceProvider;

  private final P4.c_2<SearchHistory> credsRepoProvider;

  private final P4.c_2<BinaryRepoLocal> repoLocalProvider;

  public BinaryRepositoryFactory(P4.c_2<ConnectivityChecker> connectivityProvider,
      P4.c_2<AppSettings> configProvider, P4.c_2<BinaryModule.BinaryApi> apiServiceProvider,
      P4.c_2<SearchHistory> credsRepoProvider, P4.c_2<BinaryRepoLocal> repoLocalProvider) {
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.repoLocalProvider = repoLocalProvider;
  }

  @Override
  public BinaryRepository get() {
    // Each call resolves all five providers again and calls the module again; this class keeps no
    // instance.
    return provideInstance(connectivityProvider.get(), configProvider.get(), apiServiceProvider.get(), credsRepoProvider.get(), repoLocalProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor.
   */
  public static BinaryRepositoryFactory create(
      P4.c_2<ConnectivityChecker> connectivityProvider,
      P4.c_2<AppSettings> configProvider, P4.c_2<BinaryModule.BinaryApi> apiServiceProvider,
      P4.c_2<SearchHistory> credsRepoProvider,
      P4.c_2<BinaryRepoLocal> repoLocalProvider) {
    return new BinaryRepositoryFactory(connectivityProvider, configProvider, apiServiceProvider, credsRepoProvider, repoLocalProvider);
  }

  /**
   * Passes the arguments to provideBinaryRepo in the same order, so it can be used without
   * providers.
   */
  public static BinaryRepository provideInstance(ConnectivityChecker connectivity,
      AppSettings config, BinaryModule.BinaryApi apiService, SearchHistory credsRepo,
      BinaryRepoLocal repoLocal) {
    return s_2.f(BinaryModule.INSTANCE.provideBinaryRepo(connectivity, config, apiService, credsRepo, repoLocal));
  }
}
