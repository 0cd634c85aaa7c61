/*
 * Supplies a DriverSummaryRepo to Dagger by passing a bearer, a connectivity checker, AppSettings,
 * SearchHistory and UserPreferences to RemoteApiModule.provideApiClient. Only providers are
 * stored. get() resolves all five at call time and forwards them to the static
 * provideRemoteDataSource, so no dependency is created while the factory is merely constructed.
 * create is the static way to build the factory from those providers.
 */
package com.garratro.billet.commonlib.dd.data.remotes;

import app.data.AppSettings;
import app.data.SearchHistory;
import app.data.UserPreferences;
import app.shift.DriverSummaryRepo;
import appeal.ConnectivityChecker;
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RemoteDataSourceFactory implements Factory<DriverSummaryRepo> {
  private final Provider<RetrofitBearer> retrofitBearerProvider;

  private final Provider<ConnectivityChecker> connectivityProvider;

  private final Provider<AppSettings> configProvider;

  private final Provider<SearchHistory> credsRepoProvider;

  private final Provider<UserPreferences> settingsProvider;

  public RemoteDataSourceFactory(Provider<RetrofitBearer> retrofitBearerProvider, Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<SearchHistory> credsRepoProvider, Provider<UserPreferences> settingsProvider) {
    this.retrofitBearerProvider = retrofitBearerProvider;
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public DriverSummaryRepo get() {
    // Every call re-queries the five providers in constructor order and calls the module again.
    // Instance reuse, if any, comes from the providers themselves.
    return provideRemoteDataSource(retrofitBearerProvider.get(), connectivityProvider.get(), configProvider.get(), credsRepoProvider.get(), settingsProvider.get());
  }

  public static RemoteDataSourceFactory create(Provider<RetrofitBearer> retrofitBearerProvider, Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<SearchHistory> credsRepoProvider, Provider<UserPreferences> settingsProvider) {
    return new RemoteDataSourceFactory(retrofitBearerProvider, connectivityProvider, configProvider, credsRepoProvider, settingsProvider);
  }

  public static DriverSummaryRepo provideRemoteDataSource(RetrofitBearer retrofitBearer, ConnectivityChecker connectivity, AppSettings config, SearchHistory credsRepo, UserPreferences settings) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // get() never yields a null DriverSummaryRepo.
    return Preconditions.checkNotNullFromProvides(RemoteApiModule.INSTANCE.provideApiClient(retrofitBearer, connectivity, config, credsRepo, settings));
  }
}
