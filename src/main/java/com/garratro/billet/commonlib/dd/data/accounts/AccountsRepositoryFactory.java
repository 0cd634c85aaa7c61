package com.garratro.billet.commonlib.dd.data.accounts;

import accounts.AccountsRepository;
import appeal.ConnectivityChecker;
import app.data.AppSettings;
import app.data.SearchHistory;

import dagger.internal.h_2;
import dagger.internal.s_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

@dagger.internal.e_2
@w_2
@x_2
public final class AccountsRepositoryFactory implements h_2<AccountsRepository> {
  private final P4.c_2<ConnectivityChecker> connectivityProvider;

  private final P4.c_2<AppSettings> configProvider;

  private final P4.c_2<AccountsModule.AccountsApi> apiServiceProvider;

  private final P4.c_2<SearchHistory> credsRepoProvider;

  public AccountsRepositoryFactory(
      P4.c_2<ConnectivityChecker> connectivityProvider,
      P4.c_2<AppSettings> configProvider,
      P4.c_2<AccountsModule.AccountsApi> apiServiceProvider,
      P4.c_2<SearchHistory> credsRepoProvider) {
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.credsRepoProvider = credsRepoProvider;
  }

  @Override
  public AccountsRepository get() {
    // Each call resolves all four providers again and calls the module again; this class keeps no
    // instance.
    return provideInstance(connectivityProvider.get(), configProvider.get(), apiServiceProvider.get(), credsRepoProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor.
   */
  public static AccountsRepositoryFactory create(
      P4.c_2<ConnectivityChecker> connectivityProvider,
      P4.c_2<AppSettings> configProvider,
      P4.c_2<AccountsModule.AccountsApi> apiServiceProvider,
      P4.c_2<SearchHistory> credsRepoProvider) {
    return new AccountsRepositoryFactory(connectivityProvider, configProvider, apiServiceProvider, credsRepoProvider);
  }

  /**
   * Passes the arguments to provideAccountsRepository in the same order, so it can be used without
   * providers.
   */
  public static AccountsRepository provideInstance(ConnectivityChecker connectivity,
      AppSettings config, AccountsModule.AccountsApi apiService, SearchHistory credsRepo) {
    return s_2.f(AccountsModule.instance.provideAccountsRepository(connectivity, config, apiService, credsRepo));
  }
}
