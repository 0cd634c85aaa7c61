package com.garratro.billet.clientv2.profileedit;

import P4.c_2;

import appeal.AppealPrefs;
import binary.BinaryRepository;
import app.data.AppSettings;
import app.data.UserPreferences;
import user.UserRepository;

import dagger.internal.e_2;
import dagger.internal.k_2;

@e_2
@dagger.internal.w_2
public final class FragmentMainSaMembersInjector implements f4.g_2<FragmentMainSa> {
  private final c_2<AppSettings> config;

  private final c_2<UserPreferences> settings;

  private final c_2<AppealPrefs> messageBus;

  private final c_2<BinaryRepository> repoBinary;

  private final c_2<UserRepository> repoUser;

  /**
   * Each parameter has a distinct type, so a call site that swaps the order fails to compile.
   */
  public FragmentMainSaMembersInjector(c_2<AppSettings> config,
      c_2<UserPreferences> settings, c_2<AppealPrefs> messageBus,
      c_2<BinaryRepository> repoBinary, c_2<UserRepository> repoUser) {
    this.config = config;
    this.settings = settings;
    this.messageBus = messageBus;
    this.repoBinary = repoBinary;
    this.repoUser = repoUser;
  }

  public static f4.g_2<FragmentMainSa> create(c_2<AppSettings> config,
      c_2<UserPreferences> settings, c_2<AppealPrefs> messageBus,
      c_2<BinaryRepository> repoBinary, c_2<UserRepository> repoUser) {
    return new FragmentMainSaMembersInjector(config, settings, messageBus, repoBinary, repoUser);
  }

  @Override
  public void a(FragmentMainSa instance) {
    // Assigns config, settings, messageBus, repoBinary, then repoUser; if a get() throws, the
    // fields after it stay unset.
    injectConfig(instance, config.get());
    injectSettings(instance, settings.get());
    injectMessageBus(instance, messageBus.get());
    injectRepoBinary(instance, repoBinary.get());
    injectRepoUser(instance, repoUser.get());
  }

  /**
   * The static setters only assign the field, so each can be called alone without touching the
   * providers.
   */
  @k_2("com.garratro.billet.clientv2.sa.FragmentMainSa.config")
  public static void injectConfig(FragmentMainSa instance, AppSettings config) {
    instance.config = config;
  }

  @k_2("com.garratro.billet.clientv2.sa.FragmentMainSa.messageBus")
  public static void injectMessageBus(FragmentMainSa instance, AppealPrefs messageBus) {
    instance.messageBus = messageBus;
  }

  @k_2("com.garratro.billet.clientv2.sa.FragmentMainSa.repoBinary")
  public static void injectRepoBinary(FragmentMainSa instance, BinaryRepository repoBinary) {
    instance.repoBinary = repoBinary;
  }

  @k_2("com.garratro.billet.clientv2.sa.FragmentMainSa.repoUser")
  public static void injectRepoUser(FragmentMainSa instance, UserRepository repoUser) {
    instance.repoUser = repoUser;
  }

  @k_2("com.garratro.billet.clientv2.sa.FragmentMainSa.settings")
  public static void injectSettings(FragmentMainSa instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
