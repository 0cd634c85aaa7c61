package com.garratro.billet.clientv2.driver;

import P4.c_2;

import app.annotation2.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import dagger.internal.w_2;

import app.data.AppSettings;
import app.data.SearchHistory;

@e_2
@w_2
public final class DialogWithdrawYemenMembersInjector implements MembersInjector<DialogWithdrawYemen> {
  private final c_2<SearchHistory> credsRepoProvider;

  private final c_2<AppSettings> configProvider;

  public DialogWithdrawYemenMembersInjector(c_2<SearchHistory> credsRepoProvider,
      c_2<AppSettings> configProvider) {
    this.credsRepoProvider = credsRepoProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<DialogWithdrawYemen> create(
      c_2<SearchHistory> credsRepoProvider, c_2<AppSettings> configProvider) {
    return new DialogWithdrawYemenMembersInjector(credsRepoProvider, configProvider);
  }

  @Override
  public void injectMembers(DialogWithdrawYemen instance) {
    // Sets credsRepo, then config, fetching each value from its provider at injection time.
    injectCredsRepo(instance, credsRepoProvider.get());
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.driver.DialogWithdrawYemen.config")
  public static void injectConfig(DialogWithdrawYemen instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.driver.DialogWithdrawYemen.credsRepo")
  public static void injectCredsRepo(DialogWithdrawYemen instance, SearchHistory credsRepo) {
    instance.credsRepo = credsRepo;
  }
}
