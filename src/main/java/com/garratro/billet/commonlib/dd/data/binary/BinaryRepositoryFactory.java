/*
 * A Dagger factory for BinaryRepository. It keeps five providers, and on each get it reads the
 * connectivity checker, app settings, binary API, SearchHistory and the local BinaryRepoLocal, in
 * that order, then passes them to BinaryModule.INSTANCE.provideBinaryRepo. Its API and local-store
 * inputs have the same types that BinaryApiServiceFactory and BinaryDaoFactory return, so the
 * repository pairs a remote API with a local database store.
 */
package com.garratro.billet.commonlib.dd.data.binary;

import appeal.ConnectivityChecker;
import app.binary.BinaryRepoLocal;
import binary.BinaryRepository;
import app.data.AppSettings;
import app.data.SearchHistory;

import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BinaryRepositoryFactory implements dagger.internal.Factory<BinaryRepository> {
  private final javax.inject.Provider<ConnectivityChecker> connectivityProvider;

  private final javax.inject.Provider<AppSettings> configProvider;

  private final javax.inject.Provider<BinaryModule.BinaryApi> apiServiceProvider;

  private final javax.inject.Provider<SearchHistory> credsRepoProvider;

  /**
   * This supplies the local store, the one input this factory has that AccountsRepositoryFactory
   * lacks.
   */
  private final javax.inject.Provider<BinaryRepoLocal> repoLocalProvider;

  public BinaryRepositoryFactory(javax.inject.Provider<ConnectivityChecker> connectivityProvider,
      javax.inject.Provider<AppSettings> configProvider, javax.inject.Provider<BinaryModule.BinaryApi> apiServiceProvider,
      javax.inject.Provider<SearchHistory> credsRepoProvider, javax.inject.Provider<BinaryRepoLocal> repoLocalProvider) {
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.repoLocalProvider = repoLocalProvider;
  }

  @Override
  public BinaryRepository get() {
    // All five providers are read on every call, and nothing is cached here, so whether
    // dependencies are fresh depends on their scopes.
    return provideInstance(connectivityProvider.get(), configProvider.get(), apiServiceProvider.get(), credsRepoProvider.get(), repoLocalProvider.get());
  }

  public static BinaryRepositoryFactory create(
      javax.inject.Provider<ConnectivityChecker> connectivityProvider,
      javax.inject.Provider<AppSettings> configProvider, javax.inject.Provider<BinaryModule.BinaryApi> apiServiceProvider,
      javax.inject.Provider<SearchHistory> credsRepoProvider,
      javax.inject.Provider<BinaryRepoLocal> repoLocalProvider) {
    // A static counterpart of the constructor that takes the providers in the same order.
    return new BinaryRepositoryFactory(connectivityProvider, configProvider, apiServiceProvider, credsRepoProvider, repoLocalProvider);
  }

  public static BinaryRepository provideInstance(ConnectivityChecker connectivity,
      AppSettings config, BinaryModule.BinaryApi apiService, SearchHistory credsRepo,
      BinaryRepoLocal repoLocal) {
    // A null from the module becomes a NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(BinaryModule.INSTANCE.provideBinaryRepo(connectivity, config, apiService, credsRepo, repoLocal));
  }
}
