package com.garratro.billet.clientv2.trips;

import app.data.AppSettings;
import app.data.UserPreferences;

import dagger.internal.k_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

/**
 * Member injector for DialogEventDetails. It fills settings and config from providers each time
 * a() runs.
 */
@dagger.internal.e_2
@w_2
public final class DialogEventDetailsFactory implements g_2<DialogEventDetails> {
  private final P4.c_2<UserPreferences> settingsProvider;

  private final P4.c_2<AppSettings> configProvider;

  public DialogEventDetailsFactory(P4.c_2<UserPreferences> settingsProvider,
      P4.c_2<AppSettings> configProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static g_2<DialogEventDetails> create(
      P4.c_2<UserPreferences> settingsProvider,
      P4.c_2<AppSettings> configProvider) {
    return new DialogEventDetailsFactory(settingsProvider, configProvider);
  }

  /**
   * Each call asks both providers again, so the instance gets whatever they return at that moment.
   */
  @Override
  public void a(DialogEventDetails instance) {
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
  }

  /**
   * Writes the field directly, so the target field must stay visible from this package and
   * non-final.
   */
  @k_2("com.garratro.billet.clientv2.trips.DialogEventDetails.config")
  public static void injectConfig(DialogEventDetails instance, AppSettings config) {
    instance.config = config;
  }

  @k_2("com.garratro.billet.clientv2.trips.DialogEventDetails.settings")
  public static void injectSettings(DialogEventDetails instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
