/*
 * Builds the PurchasedSubscriptionRepository for Dagger. On each call, get() resolves its five
 * providers (connectivity, app settings, user preferences, the FaresApi and SearchHistory). It
 * feeds them to FaresModule.provideFaresRepo through the static provideRepository, so the factory
 * itself adds only the null check.
 */
package com.garratro.billet.commonlib.dd.data.fares;

import appeal.ConnectivityChecker;
import app.data.AppSettings;
import app.data.SearchHistory;
import app.data.UserPreferences;

import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FaresRepositoryFactory implements Factory<PurchasedSubscriptionRepository> {
  private final Provider<ConnectivityChecker> connectivityProvider;

  private final Provider<AppSettings> configProvider;

  private final Provider<UserPreferences> settingsProvider;

  private final Provider<FaresModule.FaresApi> apiServiceProvider;

  /**
   * The field is named credsRepoProvider but typed SearchHistory. Since no qualifier is present,
   * only the type decides what Dagger injects.
   */
  private final Provider<SearchHistory> credsRepoProvider;

  public FaresRepositoryFactory(Provider<ConnectivityChecker> connectivityProvider,
      Provider<AppSettings> configProvider, Provider<UserPreferences> settingsProvider,
      Provider<FaresModule.FaresApi> apiServiceProvider,
      Provider<SearchHistory> credsRepoProvider) {
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.credsRepoProvider = credsRepoProvider;
  }

  @Override
  public PurchasedSubscriptionRepository get() {
    // The arguments go in the order provideRepository declares, which is the order the module
    // method expects. Each call asks every provider afresh.
    return provideRepository(connectivityProvider.get(), configProvider.get(), settingsProvider.get(), apiServiceProvider.get(), credsRepoProvider.get());
  }

  public static FaresRepositoryFactory create(
      Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider,
      Provider<UserPreferences> settingsProvider,
      Provider<FaresModule.FaresApi> apiServiceProvider,
      Provider<SearchHistory> credsRepoProvider) {
    return new FaresRepositoryFactory(connectivityProvider, configProvider, settingsProvider, apiServiceProvider, credsRepoProvider);
  }

  /**
   * A null from provideFaresRepo becomes a NullPointerException here, so callers of get() never
   * receive a null repository.
   */
  public static PurchasedSubscriptionRepository provideRepository(
      ConnectivityChecker connectivity, AppSettings config, UserPreferences settings,
      FaresModule.FaresApi apiService, SearchHistory credsRepo) {
    return Preconditions.checkNotNullFromProvides(FaresModule.INSTANCE.provideFaresRepo(connectivity, config, settings, apiService, credsRepo));
  }
}
