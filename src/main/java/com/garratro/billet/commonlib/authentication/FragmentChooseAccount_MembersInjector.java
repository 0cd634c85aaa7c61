package com.garratro.billet.commonlib.authentication;

import P4.c_2;

import app.data.AppSettings;
import app.data.HostRepo;
import app.data.SearchHistory;
import app.data.UserPreferences;

import appeal.AppealPrefs;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

/**
 * Fills five fields of a FragmentChooseAccount from the providers held here. The fields are
 * written directly, so they must stay non-private and reachable from this package.
 */
@w_2
@e_2
public final class FragmentChooseAccount_MembersInjector implements g_2<FragmentChooseAccount> {
  private final c_2<SearchHistory> credsRepoProvider;

  private final c_2<UserPreferences> settingsProvider;

  private final c_2<AppealPrefs> messageBusProvider;

  private final c_2<AppSettings> configProvider;

  private final c_2<HostRepo> repoHostsProvider;

  /**
   * Stores the providers without calling any of them. Values are fetched only when a(...) runs.
   */
  public FragmentChooseAccount_MembersInjector(c_2<SearchHistory> credsRepoProvider,
      c_2<UserPreferences> settingsProvider, c_2<AppealPrefs> messageBusProvider,
      c_2<AppSettings> configProvider, c_2<HostRepo> repoHostsProvider) {
    this.credsRepoProvider = credsRepoProvider;
    this.settingsProvider = settingsProvider;
    this.messageBusProvider = messageBusProvider;
    this.configProvider = configProvider;
    this.repoHostsProvider = repoHostsProvider;
  }

  /**
   * Same parameters and order as the constructor, so both ways of building this injector are
   * equivalent.
   */
  public static g_2<FragmentChooseAccount> create(
      c_2<SearchHistory> credsRepoProvider, c_2<UserPreferences> settingsProvider,
      c_2<AppealPrefs> messageBusProvider, c_2<AppSettings> configProvider,
      c_2<HostRepo> repoHostsProvider) {
    return new FragmentChooseAccount_MembersInjector(credsRepoProvider, settingsProvider, messageBusProvider, configProvider, repoHostsProvider);
  }

  /**
   * Each static inject method assigns one field without checks, so null is stored as given. Its
   * signature string must match the field it writes.
   */
  @InjectedFieldSignature("com.garratro.billet.commonlib.authentication.FragmentChooseAccount.config")
  public static void injectConfig(FragmentChooseAccount instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.authentication.FragmentChooseAccount.credsRepo")
  public static void injectCredsRepo(FragmentChooseAccount instance, SearchHistory credsRepo) {
    instance.credsRepo = credsRepo;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.authentication.FragmentChooseAccount.messageBus")
  public static void injectMessageBus(FragmentChooseAccount instance, AppealPrefs messageBus) {
    instance.messageBus = messageBus;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.authentication.FragmentChooseAccount.repoHosts")
  public static void injectRepoHosts(FragmentChooseAccount instance, HostRepo repoHosts) {
    instance.repoHosts = repoHosts;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.authentication.FragmentChooseAccount.settings")
  public static void injectSettings(FragmentChooseAccount instance, UserPreferences settings) {
    instance.settings = settings;
  }

  /**
   * Calls get() on every provider anew for each call. Repeating it on the same fragment overwrites
   * all five fields.
   */
  @Override
  public void a(FragmentChooseAccount instance) {
    injectCredsRepo(instance, credsRepoProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectMessageBus(instance, messageBusProvider.get());
    injectConfig(instance, configProvider.get());
    injectRepoHosts(instance, repoHostsProvider.get());
  }
}
