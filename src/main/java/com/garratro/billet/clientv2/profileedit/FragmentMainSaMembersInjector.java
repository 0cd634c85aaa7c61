/*
 * Fills five fields of a FragmentMainSa (config, settings, messageBus, repoBinary, repoUser) from
 * providers held in the same order. The constructor or create stores the providers. injectMembers
 * calls get on each one and hands the result to a static setter that writes the field directly, so
 * those fields must be visible to this package.
 */
package com.garratro.billet.clientv2.profileedit;

import javax.inject.Provider;

import appeal.AppealPrefs;
import binary.BinaryRepository;
import app.data.AppSettings;
import app.data.UserPreferences;
import app.user.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
@dagger.internal.QualifierMetadata
public final class FragmentMainSaMembersInjector implements dagger.MembersInjector<FragmentMainSa> {
  private final Provider<AppSettings> config;

  private final Provider<UserPreferences> settings;

  /**
   * Typed as AppealPrefs but written into the fragment's messageBus field by injectMessageBus.
   */
  private final Provider<AppealPrefs> messageBus;

  private final Provider<BinaryRepository> repoBinary;

  private final Provider<UserRepository> repoUser;

  public FragmentMainSaMembersInjector(Provider<AppSettings> config,
      Provider<UserPreferences> settings, Provider<AppealPrefs> messageBus,
      Provider<BinaryRepository> repoBinary, Provider<UserRepository> repoUser) {
    this.config = config;
    this.settings = settings;
    this.messageBus = messageBus;
    this.repoBinary = repoBinary;
    this.repoUser = repoUser;
  }

  public static dagger.MembersInjector<FragmentMainSa> create(Provider<AppSettings> config,
      Provider<UserPreferences> settings, Provider<AppealPrefs> messageBus,
      Provider<BinaryRepository> repoBinary, Provider<UserRepository> repoUser) {
    return new FragmentMainSaMembersInjector(config, settings, messageBus, repoBinary, repoUser);
  }

  @Override
  public void injectMembers(FragmentMainSa instance) {
    // The fields are set in the order config, settings, messageBus, repoBinary, repoUser, which
    // differs from the setters' order below. If a provider's get throws, for example the third,
    // then config and settings are already written and messageBus, repoBinary and repoUser are
    // left untouched.
    injectConfig(instance, config.get());
    injectSettings(instance, settings.get());
    injectMessageBus(instance, messageBus.get());
    injectRepoBinary(instance, repoBinary.get());
    injectRepoUser(instance, repoUser.get());
  }

  /**
   * Each static setter assigns one field from a supplied value without using a provider, so a
   * caller can set a single dependency directly.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.sa.FragmentMainSa.config")
  public static void injectConfig(FragmentMainSa instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.sa.FragmentMainSa.messageBus")
  public static void injectMessageBus(FragmentMainSa instance, AppealPrefs messageBus) {
    instance.messageBus = messageBus;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.sa.FragmentMainSa.repoBinary")
  public static void injectRepoBinary(FragmentMainSa instance, BinaryRepository repoBinary) {
    instance.repoBinary = repoBinary;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.sa.FragmentMainSa.repoUser")
  public static void injectRepoUser(FragmentMainSa instance, UserRepository repoUser) {
    instance.repoUser = repoUser;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.sa.FragmentMainSa.settings")
  public static void injectSettings(FragmentMainSa instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
