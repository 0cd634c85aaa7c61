/*
 * A Dagger factory for AccountsRepository. It keeps four providers, and on each get it reads the
 * connectivity checker, app settings, accounts API and SearchHistory, in that order, then passes
 * them to AccountsModule.INSTANCE.provideAccountsRepository through provideInstance. Nothing is
 * cached here, so any single-instance rule must come from the module or the providers.
 */
package com.garratro.billet.commonlib.dd.data.accounts;

import accounts.AccountsRepository;
import appeal.ConnectivityChecker;
import app.data.AppSettings;
import app.data.SearchHistory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AccountsRepositoryFactory implements Factory<AccountsRepository> {
  private final javax.inject.Provider<ConnectivityChecker> connectivityProvider;

  private final javax.inject.Provider<AppSettings> configProvider;

  /**
   * Its type, AccountsModule.AccountsApi, is the one that AccountsApiServiceFactory returns.
   */
  private final javax.inject.Provider<AccountsModule.AccountsApi> apiServiceProvider;

  private final javax.inject.Provider<SearchHistory> credsRepoProvider;

  public AccountsRepositoryFactory(
      javax.inject.Provider<ConnectivityChecker> connectivityProvider,
      javax.inject.Provider<AppSettings> configProvider,
      javax.inject.Provider<AccountsModule.AccountsApi> apiServiceProvider,
      javax.inject.Provider<SearchHistory> credsRepoProvider) {
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.credsRepoProvider = credsRepoProvider;
  }

  @Override
  public AccountsRepository get() {
    // All four providers are read on every call, and a provider that throws stops the repository
    // from being built.
    return provideInstance(connectivityProvider.get(), configProvider.get(), apiServiceProvider.get(), credsRepoProvider.get());
  }

  public static AccountsRepositoryFactory create(
      javax.inject.Provider<ConnectivityChecker> connectivityProvider,
      javax.inject.Provider<AppSettings> configProvider,
      javax.inject.Provider<AccountsModule.AccountsApi> apiServiceProvider,
      javax.inject.Provider<SearchHistory> credsRepoProvider) {
    // A static counterpart of the constructor that takes the providers in the same order.
    return new AccountsRepositoryFactory(connectivityProvider, configProvider, apiServiceProvider, credsRepoProvider);
  }

  public static AccountsRepository provideInstance(ConnectivityChecker connectivity,
      AppSettings config, AccountsModule.AccountsApi apiService, SearchHistory credsRepo) {
    // A null result from the module makes checkNotNullFromProvides throw NullPointerException
    // instead of injecting null.
    return Preconditions.checkNotNullFromProvides(AccountsModule.INSTANCE.provideAccountsRepository(connectivity, config, apiService, credsRepo));
  }
}
