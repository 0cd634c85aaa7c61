package com.garratro.billet.clientv2.threeds;

import P4.c_2;

import dagger.internal.e_2;
import dagger.internal.k_2;
import dagger.internal.w_2;

import app.data.AppSettings;
import app.data.UserPreferences;

import app.annotation2.g_2;

@e_2
@w_2
public final class DialogSumHyperPayFactory implements g_2<DialogSumHyperPay> {
  private final c_2<UserPreferences> settingsProvider;

  private final c_2<AppSettings> configProvider;

  public DialogSumHyperPayFactory(c_2<UserPreferences> settingsProvider,
      c_2<AppSettings> configProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static g_2<DialogSumHyperPay> create(
      c_2<UserPreferences> settingsProvider, c_2<AppSettings> configProvider) {
    return new DialogSumHyperPayFactory(settingsProvider, configProvider);
  }

  @k_2("com.garratro.billet.clientv2.threeds.DialogSumHyperPay.config")
  public static void injectConfig(DialogSumHyperPay instance, AppSettings config) {
    // Writes the field directly, so the field must stay visible to this package.
    instance.config = config;
  }

  @k_2("com.garratro.billet.clientv2.threeds.DialogSumHyperPay.settings")
  public static void injectSettings(DialogSumHyperPay instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @Override
  public void a(DialogSumHyperPay instance) {
    // Each provider is called on every injection. Settings is set before config, so a failing
    // config provider leaves settings already set.
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
  }
}
