/*
 * Supplies a TrainPersonRepository to Dagger by taking four dependencies from their providers and
 * handing them to IntercityModule.INSTANCE.provideIntercityRepository. Each get() call asks every
 * provider again, so whether instances are shared is decided by the providers passed in, not by
 * this class. The static create lets component code build the factory, and the static
 * provideIntercityRepository lets it call the module without a factory instance. Either path
 * rejects a null module result through Preconditions.checkNotNullFromProvides.
 */
package com.garratro.billet.commonlib.dd.data.intercity;

import app.data.AppSettings;
import app.data.SearchHistory;
import appeal.ConnectivityChecker;
import com.garratro.billet.commonlib.trip.domain.intercity.TrainPersonRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IntercityRepositoryFactory implements Factory<TrainPersonRepository> {
  private final javax.inject.Provider<ConnectivityChecker> connectivityProvider;

  private final javax.inject.Provider<AppSettings> configProvider;

  private final javax.inject.Provider<IntercityModule.PersonApi> apiServiceProvider;

  private final javax.inject.Provider<SearchHistory> credsRepoProvider;

  public IntercityRepositoryFactory(javax.inject.Provider<ConnectivityChecker> connectivityProvider,
      javax.inject.Provider<AppSettings> configProvider,
      javax.inject.Provider<IntercityModule.PersonApi> apiServiceProvider,
      javax.inject.Provider<SearchHistory> credsRepoProvider) {
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.credsRepoProvider = credsRepoProvider;
  }

  @Override
  public TrainPersonRepository get() {
    // Provider results are passed in constructor order: connectivity, config, API service, then
    // SearchHistory; the module method takes the same order.
    return provideIntercityRepository(connectivityProvider.get(), configProvider.get(), apiServiceProvider.get(), credsRepoProvider.get());
  }

  public static IntercityRepositoryFactory create(
      javax.inject.Provider<ConnectivityChecker> connectivityProvider,
      javax.inject.Provider<AppSettings> configProvider,
      javax.inject.Provider<IntercityModule.PersonApi> apiServiceProvider,
      javax.inject.Provider<SearchHistory> credsRepoProvider) {
    return new IntercityRepositoryFactory(connectivityProvider, configProvider, apiServiceProvider, credsRepoProvider);
  }

  public static TrainPersonRepository provideIntercityRepository(
      ConnectivityChecker connectivity, AppSettings config, IntercityModule.PersonApi apiService,
      SearchHistory credsRepo) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // the repository is never null here.
    return Preconditions.checkNotNullFromProvides(IntercityModule.INSTANCE.provideIntercityRepository(connectivity, config, apiService, credsRepo));
  }
}
