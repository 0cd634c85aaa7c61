package com.garratro.billet.clientv2.masaar.activity;

import P4.c_2;

import dagger.internal.e_2;
import dagger.internal.k_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

import app.data.AppSettings;
import app.data.UserPreferences;

/**
 * Fills two fields of FragmentActivitiesMasaar, settings and config, each from its own provider on
 * every a() call.
 */
@e_2
@w_2
public final class FragmentActivitiesMasaarMembersInjector implements g_2<FragmentActivitiesMasaar> {
  private final c_2<UserPreferences> settingsProvider;

  private final c_2<AppSettings> configProvider;

  public FragmentActivitiesMasaarMembersInjector(c_2<UserPreferences> settingsProvider,
      c_2<AppSettings> configProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static g_2<FragmentActivitiesMasaar> create(
      c_2<UserPreferences> settingsProvider, c_2<AppSettings> configProvider) {
    return new FragmentActivitiesMasaarMembersInjector(settingsProvider, configProvider);
  }

  @Override
  public void a(FragmentActivitiesMasaar instance) {
    // Settings is assigned before config. Neither setter reads the other field.
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
  }

  /**
   * This writes the fields directly, so config and settings must keep these names and stay visible
   * to this package.
   */
  @k_2("com.garratro.billet.clientv2.masaar.activity.FragmentActivitiesMasaar.config")
  public static void injectConfig(FragmentActivitiesMasaar instance, AppSettings config) {
    instance.config = config;
  }

  @k_2("com.garratro.billet.clientv2.masaar.activity.FragmentActivitiesMasaar.settings")
  public static void injectSettings(FragmentActivitiesMasaar instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
