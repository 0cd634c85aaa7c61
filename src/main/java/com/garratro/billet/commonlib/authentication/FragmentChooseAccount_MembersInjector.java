/*
 * Dagger members injector that assigns five fields of a FragmentChooseAccount from stored
 * providers. injectMembers calls get() on each provider at call time, in the order credsRepo,
 * settings, messageBus, config, repoHosts. It passes each value to the matching public static
 * method, which writes the field directly. Those static methods also work without an injector
 * instance.
 */
package com.garratro.billet.commonlib.authentication;

import javax.inject.Provider;

import app.data.AppSettings;
import app.data.HostRepo;
import app.data.SearchHistory;
import app.data.UserPreferences;

import appeal.AppealPrefs;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class FragmentChooseAccount_MembersInjector implements MembersInjector<FragmentChooseAccount> {
  /**
   * Each provider is asked once per injectMembers call; whether that value is shared across
   * fragments depends on its binding, not on this class.
   */
  private final Provider<SearchHistory> credsRepoProvider;

  private final Provider<UserPreferences> settingsProvider;

  private final Provider<AppealPrefs> messageBusProvider;

  private final Provider<AppSettings> configProvider;

  private final Provider<HostRepo> repoHostsProvider;

  /**
   * Stores the providers without calling any of them. Values are fetched only when injectMembers(...) runs.
   */
  public FragmentChooseAccount_MembersInjector(Provider<SearchHistory> credsRepoProvider,
      Provider<UserPreferences> settingsProvider, Provider<AppealPrefs> messageBusProvider,
      Provider<AppSettings> configProvider, Provider<HostRepo> repoHostsProvider) {
    this.credsRepoProvider = credsRepoProvider;
    this.settingsProvider = settingsProvider;
    this.messageBusProvider = messageBusProvider;
    this.configProvider = configProvider;
    this.repoHostsProvider = repoHostsProvider;
  }

  /**
   * Does no null checks, so a null provider shows up only as a NullPointerException inside
   * injectMembers.
   */
  public static MembersInjector<FragmentChooseAccount> create(
      Provider<SearchHistory> credsRepoProvider, Provider<UserPreferences> settingsProvider,
      Provider<AppealPrefs> messageBusProvider, Provider<AppSettings> configProvider,
      Provider<HostRepo> repoHostsProvider) {
    return new FragmentChooseAccount_MembersInjector(credsRepoProvider, settingsProvider, messageBusProvider, configProvider, repoHostsProvider);
  }

  /**
   * Direct field write, so FragmentChooseAccount.config must be visible from this package; the
   * annotation records the target field's full name.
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

  @Override
  public void injectMembers(FragmentChooseAccount instance) {
    // Repeat calls fetch fresh values and overwrite all five fields. An exception from one
    // provider leaves the earlier fields already set and the later ones unchanged.
    injectCredsRepo(instance, credsRepoProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectMessageBus(instance, messageBusProvider.get());
    injectConfig(instance, configProvider.get());
    injectRepoHosts(instance, repoHostsProvider.get());
  }
}
