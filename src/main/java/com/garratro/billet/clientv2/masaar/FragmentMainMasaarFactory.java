/*
 * Populates FragmentMainMasaar's five dependency fields from providers given at construction. Each
 * injectMembers call takes one value from every provider and passes it to a matching static setter
 * that assigns the package-visible field directly. The factory keeps no fetched value between
 * calls. The setters can also be invoked alone with values already in hand.
 */
package com.garratro.billet.clientv2.masaar;

import appeal.AppealPrefs;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import app.user.UserRepository;

import app.data.AppSettings;
import app.data.SearchHistory;
import app.data.UserPreferences;

@DaggerGenerated
@QualifierMetadata
public final class FragmentMainMasaarFactory implements MembersInjector<FragmentMainMasaar> {
  private final Provider<AppSettings> configProvider;

  private final Provider<UserPreferences> settingsProvider;

  /**
   * Source for the credsRepo field, typed SearchHistory.
   */
  private final Provider<SearchHistory> credsRepoProvider;

  /**
   * Source for the messageBus field, typed AppealPrefs.
   */
  private final Provider<AppealPrefs> messageBusProvider;

  private final Provider<UserRepository> repoUserProvider;

  /**
   * Arguments arrive in the order config, settings, credsRepo, messageBus, repoUser, and create
   * passes them on in that same order.
   */
  public FragmentMainMasaarFactory(Provider<AppSettings> configProvider,
      Provider<UserPreferences> settingsProvider, Provider<SearchHistory> credsRepoProvider,
      Provider<AppealPrefs> messageBusProvider, Provider<UserRepository> repoUserProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.messageBusProvider = messageBusProvider;
    this.repoUserProvider = repoUserProvider;
  }

  public static MembersInjector<FragmentMainMasaar> create(Provider<AppSettings> configProvider,
      Provider<UserPreferences> settingsProvider, Provider<SearchHistory> credsRepoProvider,
      Provider<AppealPrefs> messageBusProvider, Provider<UserRepository> repoUserProvider) {
    return new FragmentMainMasaarFactory(configProvider, settingsProvider, credsRepoProvider, messageBusProvider, repoUserProvider);
  }

  /**
   * Five fetch-and-assign steps in declaration order; if any provider throws, the fields after it
   * keep their earlier values for this call.
   */
  @Override
  public void injectMembers(FragmentMainMasaar instance) {
    injectConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectCredsRepo(instance, credsRepoProvider.get());
    injectMessageBus(instance, messageBusProvider.get());
    injectRepoUser(instance, repoUserProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.FragmentMainMasaar.config")
  public static void injectConfig(FragmentMainMasaar instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.FragmentMainMasaar.settings")
  public static void injectSettings(FragmentMainMasaar instance, UserPreferences settings) {
    instance.settings = settings;
  }

  /**
   * Writes the SearchHistory straight into credsRepo; a null value is stored unchanged.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.FragmentMainMasaar.credsRepo")
  public static void injectCredsRepo(FragmentMainMasaar instance, SearchHistory credsRepo) {
    instance.credsRepo = credsRepo;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.FragmentMainMasaar.messageBus")
  public static void injectMessageBus(FragmentMainMasaar instance, AppealPrefs messageBus) {
    instance.messageBus = messageBus;
  }

  /**
   * Last of the five steps, so repoUser is set only after the other four succeed.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.FragmentMainMasaar.repoUser")
  public static void injectRepoUser(FragmentMainMasaar instance, UserRepository repoUser) {
    instance.repoUser = repoUser;
  }
}
