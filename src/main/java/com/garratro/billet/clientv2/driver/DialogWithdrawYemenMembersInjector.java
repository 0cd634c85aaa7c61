/*
 * Injects a WithdrawDialog by pulling a SearchHistory and an AppSettings from two providers and
 * storing them in its credsRepo and config fields. injectMembers runs both static setters in turn.
 * Those setters can be called separately, and create is just a static route to the constructor.
 */
package com.garratro.billet.clientv2.driver;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;
import app.data.SearchHistory;

@DaggerGenerated
@QualifierMetadata
public final class DialogWithdrawYemenMembersInjector implements MembersInjector<WithdrawDialog> {
  private final Provider<SearchHistory> credsRepoProvider;

  private final Provider<AppSettings> configProvider;

  public DialogWithdrawYemenMembersInjector(Provider<SearchHistory> credsRepoProvider,
      Provider<AppSettings> configProvider) {
    this.credsRepoProvider = credsRepoProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<WithdrawDialog> create(
      Provider<SearchHistory> credsRepoProvider, Provider<AppSettings> configProvider) {
    return new DialogWithdrawYemenMembersInjector(credsRepoProvider, configProvider);
  }

  @Override
  public void injectMembers(WithdrawDialog instance) {
    // Providers are asked for values only when injection happens; credsRepo is set first, then
    // config.
    injectCredsRepo(instance, credsRepoProvider.get());
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.driver.WithdrawDialog.config")
  public static void injectConfig(WithdrawDialog instance, AppSettings config) {
    // Writes the field without a setter method, so WithdrawDialog.config must be reachable from
    // this package.
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.driver.WithdrawDialog.credsRepo")
  public static void injectCredsRepo(WithdrawDialog instance, SearchHistory credsRepo) {
    // Also a direct write; WithdrawDialog.credsRepo cannot be private.
    instance.credsRepo = credsRepo;
  }
}
