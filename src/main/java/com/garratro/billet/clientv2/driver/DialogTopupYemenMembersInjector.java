/*
 * Fills the credsRepo and config fields of a WithdrawFragment. injectMembers takes a SearchHistory
 * and an AppSettings from its two providers and writes each through a static setter. The setters
 * also work on their own, and create builds the same injector as the constructor.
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
public final class DialogTopupYemenMembersInjector implements MembersInjector<WithdrawFragment> {
  private final Provider<SearchHistory> credsRepoProvider;

  private final Provider<AppSettings> configProvider;

  public DialogTopupYemenMembersInjector(Provider<SearchHistory> credsRepoProvider,
      Provider<AppSettings> configProvider) {
    this.credsRepoProvider = credsRepoProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<WithdrawFragment> create(
      Provider<SearchHistory> credsRepoProvider, Provider<AppSettings> configProvider) {
    return new DialogTopupYemenMembersInjector(credsRepoProvider, configProvider);
  }

  @Override
  public void injectMembers(WithdrawFragment instance) {
    // Each get runs at the moment of injection, so values reflect the provider at that time;
    // credsRepo is written before config.
    injectCredsRepo(instance, credsRepoProvider.get());
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.driver.WithdrawFragment.config")
  public static void injectConfig(WithdrawFragment instance, AppSettings config) {
    // Assigns the field directly, so WithdrawFragment.config cannot be private.
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.driver.WithdrawFragment.credsRepo")
  public static void injectCredsRepo(WithdrawFragment instance, SearchHistory credsRepo) {
    // Same direct write; WithdrawFragment.credsRepo needs package-level or wider access.
    instance.credsRepo = credsRepo;
  }
}
