package com.garratro.billet.clientv2;

import P4.c_2;

import dagger.internal.e_2;

import dagger.internal.k_2;

import dagger.internal.w_2;

import app.data.UserPreferences;

import app.annotation2.g_2;

/**
 * Sets the single settings field of a FragmentSettings instance. a(...) calls get() once per
 * injection and does not check the result for null.
 */
@e_2
@w_2
public final class FragmentSettingsMembersInjector implements g_2<FragmentSettings> {
  private final c_2<UserPreferences> settings;

  public FragmentSettingsMembersInjector(c_2<UserPreferences> settings) {
    this.settings = settings;
  }

  public static g_2<FragmentSettings> create(c_2<UserPreferences> settings) {
    return new FragmentSettingsMembersInjector(settings);
  }

  @Override
  public void a(FragmentSettings instance) {
    injectSettings(instance, settings.get());
  }

  @k_2("com.garratro.billet.clientv2.FragmentSettings.settings")
  public static void injectSettings(FragmentSettings instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
