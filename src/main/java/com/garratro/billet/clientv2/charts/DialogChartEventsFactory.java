package com.garratro.billet.clientv2.charts;

import P4.c_2;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.annotation2.g_2;
import app.data.UserPreferences;

@DaggerGenerated
@QualifierMetadata
public final class DialogChartEventsFactory implements g_2<DialogChartEvents> {
  private final c_2<UserPreferences> settingsProvider;

  public DialogChartEventsFactory(c_2<UserPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static g_2<DialogChartEvents> create(
      c_2<UserPreferences> settingsProvider) {
    return new DialogChartEventsFactory(settingsProvider);
  }

  @Override
  public void a(DialogChartEvents instance) {
    // Only settings is injected. The provider is read on each call, so injecting again replaces
    // the field.
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Direct assignment needs DialogChartEvents.settings to stay non-private.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.charts.DialogChartEvents.settings")
  public static void injectSettings(DialogChartEvents instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
