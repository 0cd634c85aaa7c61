package com.garratro.billet.clientv2.train;

import dagger.internal.e_2;
import dagger.internal.k_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

import data.AppConfig;
import app.data.UserPreferences;

import P4.c_2;

/**
 * Writes each provided dependency straight into the matching DialogPassengers field.
 */
@e_2
@w_2
public final class DialogPassengersMembersInjector implements g_2<DialogPassengers> {
  private final c_2<AppConfig> configProvider;

  private final c_2<UserPreferences> settingsProvider;

  public DialogPassengersMembersInjector(c_2<AppConfig> configProvider,
      c_2<UserPreferences> settingsProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  public static g_2<DialogPassengers> create(c_2<AppConfig> configProvider,
      c_2<UserPreferences> settingsProvider) {
    return new DialogPassengersMembersInjector(configProvider, settingsProvider);
  }

  /**
   * Each call takes a fresh get() from both providers: config first, then settings.
   */
  @Override
  public void a(DialogPassengers instance) {
    injectConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * A plain field write, so DialogPassengers.config must stay non-private and keep this name.
   */
  @k_2("com.garratro.billet.clientv2.train.DialogPassengers.config")
  public static void injectConfig(DialogPassengers instance, AppConfig config) {
    instance.config = config;
  }

  @k_2("com.garratro.billet.clientv2.train.DialogPassengers.settings")
  public static void injectSettings(DialogPassengers instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
