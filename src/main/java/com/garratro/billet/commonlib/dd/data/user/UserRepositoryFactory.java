/*
 * Builds the UserRepository from four inputs, each drawn from its own provider: a connectivity
 * checker, app settings, the user API service and search history. It passes them to
 * UserModule.INSTANCE.provideUserRepository. create only stores the providers and nothing is
 * resolved until get runs, while provideRepository serves callers that already hold the four
 * instances.
 */
package com.garratro.billet.commonlib.dd.data.user;

import appeal.ConnectivityChecker;
import app.data.AppSettings;
import app.data.SearchHistory;
import app.user.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the user repository.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UserRepositoryFactory implements Factory<UserRepository> {
  /**
   * The four provider fields are set once in the constructor and never reassigned, so one factory
   * always draws from the same sources.
   */
  private final javax.inject.Provider<ConnectivityChecker> connectivityProvider;

  private final javax.inject.Provider<AppSettings> configProvider;

  private final javax.inject.Provider<UserModule.UserApiService> apiServiceProvider;

  private final javax.inject.Provider<SearchHistory> credsRepoProvider;

  public UserRepositoryFactory(javax.inject.Provider<ConnectivityChecker> connectivityProvider,
      javax.inject.Provider<AppSettings> configProvider, javax.inject.Provider<UserModule.UserApiService> apiServiceProvider,
      javax.inject.Provider<SearchHistory> credsRepoProvider) {
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.credsRepoProvider = credsRepoProvider;
  }

  @Override
  public UserRepository get() {
    // Arguments resolve left to right, and an exception from any provider stops the call before
    // the module method is reached.
    return provideRepository(connectivityProvider.get(), configProvider.get(), apiServiceProvider.get(), credsRepoProvider.get());
  }

  public static UserRepositoryFactory create(javax.inject.Provider<ConnectivityChecker> connectivityProvider,
      javax.inject.Provider<AppSettings> configProvider, javax.inject.Provider<UserModule.UserApiService> apiServiceProvider,
      javax.inject.Provider<SearchHistory> credsRepoProvider) {
    return new UserRepositoryFactory(connectivityProvider, configProvider, apiServiceProvider, credsRepoProvider);
  }

  public static UserRepository provideRepository(ConnectivityChecker connectivity, AppSettings config,
      UserModule.UserApiService apiService, SearchHistory credsRepo) {
    // A null from the module method becomes a NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(UserModule.INSTANCE.provideUserRepository(connectivity, config, apiService, credsRepo));
  }
}
