package com.garratro.billet.clientv2.train;

import dagger.internal.e_2;
import dagger.internal.k_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

import data.AppConfig;
import app.data.SearchHistory;
import app.data.UserPreferences;

import P4.c_2;

/**
 * Sets config, credsRepo and settings on DialogProfile in that order, with a fresh get() per
 * provider on each call.
 */
@e_2
@w_2
public final class DialogProfileMembersInjector implements g_2<DialogProfile> {
  private final c_2<AppConfig> configProvider;

  private final c_2<SearchHistory> credsRepoProvider;

  private final c_2<UserPreferences> settingsProvider;

  /**
   * All three providers have different types, so a change to the argument order here or in
   * create() fails to compile.
   */
  public DialogProfileMembersInjector(c_2<AppConfig> configProvider,
      c_2<SearchHistory> credsRepoProvider, c_2<UserPreferences> settingsProvider) {
    this.configProvider = configProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.settingsProvider = settingsProvider;
  }

  public static g_2<DialogProfile> create(c_2<AppConfig> configProvider,
      c_2<SearchHistory> credsRepoProvider, c_2<UserPreferences> settingsProvider) {
    return new DialogProfileMembersInjector(configProvider, credsRepoProvider, settingsProvider);
  }

  @Override
  public void a(DialogProfile instance) {
    injectConfig(instance, configProvider.get());
    injectCredsRepo(instance, credsRepoProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * A direct assignment, so DialogProfile.config must stay reachable from this package under this
   * name.
   */
  @k_2("com.garratro.billet.clientv2.train.DialogProfile.config")
  public static void injectConfig(DialogProfile instance, AppConfig config) {
    instance.config = config;
  }

  @k_2("com.garratro.billet.clientv2.train.DialogProfile.credsRepo")
  public static void injectCredsRepo(DialogProfile instance, SearchHistory credsRepo) {
    instance.credsRepo = credsRepo;
  }

  @k_2("com.garratro.billet.clientv2.train.DialogProfile.settings")
  public static void injectSettings(DialogProfile instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
