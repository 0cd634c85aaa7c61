/*
 * Produces an AppealApi by gathering four inputs from providers and passing them to
 * ServiceModule.INSTANCE.provideMessageBus: a ServiceModule.UserApi, a connectivity checker, app
 * settings and search history. The UserApi input has the type that UtilsApiServiceFactory
 * supplies, so this binding depends on that one. Unlike the top-up and user repository factories,
 * the API service comes first, both in the constructor and in the argument list.
 */
package com.garratro.billet.commonlib.dd.data.utils;

import appeal.AppealApi;
import appeal.ConnectivityChecker;
import app.data.AppSettings;
import app.data.SearchHistory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiRepositoryFactory implements Factory<AppealApi> {
  private final javax.inject.Provider<ServiceModule.UserApi> apiServiceProvider;

  private final javax.inject.Provider<ConnectivityChecker> connectivityProvider;

  private final javax.inject.Provider<AppSettings> configProvider;

  private final javax.inject.Provider<SearchHistory> credsRepoProvider;

  public ApiRepositoryFactory(javax.inject.Provider<ServiceModule.UserApi> apiServiceProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityProvider, javax.inject.Provider<AppSettings> configProvider,
      javax.inject.Provider<SearchHistory> credsRepoProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.credsRepoProvider = credsRepoProvider;
  }

  @Override
  public AppealApi get() {
    // Each call resolves all four providers afresh, API service first. The result is not stored,
    // so repeated calls get whatever the module method returns each time.
    return provideRepository(apiServiceProvider.get(), connectivityProvider.get(), configProvider.get(), credsRepoProvider.get());
  }

  public static ApiRepositoryFactory create(javax.inject.Provider<ServiceModule.UserApi> apiServiceProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityProvider, javax.inject.Provider<AppSettings> configProvider,
      javax.inject.Provider<SearchHistory> credsRepoProvider) {
    return new ApiRepositoryFactory(apiServiceProvider, connectivityProvider, configProvider, credsRepoProvider);
  }

  public static AppealApi provideRepository(ServiceModule.UserApi apiService, ConnectivityChecker connectivity,
      AppSettings config, SearchHistory credsRepo) {
    // The non-null check turns a null from provideMessageBus into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideMessageBus(apiService, connectivity, config, credsRepo));
  }
}
