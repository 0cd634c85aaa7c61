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
public final class DialogTopupYemenMembersInjector implements MembersInjector<DialogTopupYemen> {
  private final c_2<SearchHistory> credsRepoProvider;

  private final c_2<AppSettings> configProvider;

  public DialogTopupYemenMembersInjector(c_2<SearchHistory> credsRepoProvider,
      c_2<AppSettings> configProvider) {
    this.credsRepoProvider = credsRepoProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<DialogTopupYemen> create(
      c_2<SearchHistory> credsRepoProvider, c_2<AppSettings> configProvider) {
    return new DialogTopupYemenMembersInjector(credsRepoProvider, configProvider);
  }

  @Override
  public void injectMembers(DialogTopupYemen instance) {
    // Sets credsRepo, then config, fetching each value from its provider at injection time.
    injectCredsRepo(instance, credsRepoProvider.get());
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.driver.DialogTopupYemen.config")
  public static void injectConfig(DialogTopupYemen instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.driver.DialogTopupYemen.credsRepo")
  public static void injectCredsRepo(DialogTopupYemen instance, SearchHistory credsRepo) {
    instance.credsRepo = credsRepo;
  }
}
