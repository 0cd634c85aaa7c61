/*
 * Builds a PoiRepository on each get from seven dependencies. Each comes from its own provider and
 * is passed in a fixed order to PoiModule.providePoiRepo. create wraps seven providers in a
 * factory. providePoiRepository skips the providers and takes already resolved values, so both
 * paths end in the same module call.
 */
package com.garratro.billet.commonlib.dd.data.poi;

import app.data.AppSettings;
import app.data.SearchHistory;
import app.data.UserPreferences;
import appeal.AppealRepository;
import appeal.ConnectivityChecker;
import binary.BinaryRepository;
import poi.PoiRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PoiRepositoryFactory implements Factory<PoiRepository> {
  /**
   * Each provider is resolved only inside get, so a failure building any dependency surfaces there
   * and not when the factory is constructed.
   */
  private final Provider<ConnectivityChecker> connectivityProvider;

  private final Provider<AppSettings> configProvider;

  private final Provider<UserPreferences> settingsProvider;

  private final Provider<PoiModule.PoiApiService> apiServiceProvider;

  private final Provider<SearchHistory> credsRepoProvider;

  private final Provider<BinaryRepository> binaryRemoteProvider;

  private final Provider<AppealRepository> cacheProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until get.
   */
  public PoiRepositoryFactory(Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<UserPreferences> settingsProvider, Provider<PoiModule.PoiApiService> apiServiceProvider, Provider<SearchHistory> credsRepoProvider, Provider<BinaryRepository> binaryRemoteProvider, Provider<AppealRepository> cacheProvider) {
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.binaryRemoteProvider = binaryRemoteProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public PoiRepository get() {
    // Arguments follow providePoiRepo's parameter order: connectivity, config, settings,
    // apiService, credsRepo, binaryRemote, cache.
    return providePoiRepository(connectivityProvider.get(), configProvider.get(), settingsProvider.get(), apiServiceProvider.get(), credsRepoProvider.get(), binaryRemoteProvider.get(), cacheProvider.get());
  }

  public static PoiRepositoryFactory create(Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<UserPreferences> settingsProvider, Provider<PoiModule.PoiApiService> apiServiceProvider, Provider<SearchHistory> credsRepoProvider, Provider<BinaryRepository> binaryRemoteProvider, Provider<AppealRepository> cacheProvider) {
    return new PoiRepositoryFactory(connectivityProvider, configProvider, settingsProvider, apiServiceProvider, credsRepoProvider, binaryRemoteProvider, cacheProvider);
  }

  public static PoiRepository providePoiRepository(ConnectivityChecker connectivity, AppSettings config, UserPreferences settings, PoiModule.PoiApiService apiService, SearchHistory credsRepo, BinaryRepository binaryRemote, AppealRepository cache) {
    // A null result from providePoiRepo throws NullPointerException here rather than handing null
    // to the injection site.
    return Preconditions.checkNotNullFromProvides(PoiModule.INSTANCE.providePoiRepo(connectivity, config, settings, apiService, credsRepo, binaryRemote, cache));
  }
}
