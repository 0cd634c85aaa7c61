package com.garratro.billet.commonlib.number;

import P4.c_2;

import app.data.AppSettings;
import app.data.UserPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.annotation2.g_2;

/**
 * Writes FragmentNumberSa's fields directly, so those fields must stay non-private and within this
 * package.
 */
@DaggerGenerated
@QualifierMetadata
public final class FragmentNumberSaMembersInjector implements g_2<FragmentNumberSa> {
  private final c_2<UserPreferences> settingsProvider;

  private final c_2<AppSettings> configProvider;

  public FragmentNumberSaMembersInjector(c_2<UserPreferences> settingsProvider, c_2<AppSettings> configProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static g_2<FragmentNumberSa> create(
      c_2<UserPreferences> settingsProvider, c_2<AppSettings> configProvider) {
    return new FragmentNumberSaMembersInjector(settingsProvider, configProvider);
  }

  /**
   * Fills settings first, then config. Each call takes a fresh value from each field and
   * overwrites what was set before.
   */
  @Override
  public void a(FragmentNumberSa instance) {
    FragmentNumberSaMembersInjector.injectSettings(instance, settingsProvider.get());
    FragmentNumberSaMembersInjector.injectConfig(instance, configProvider.get());
  }

  /**
   * Static setters let the fields be filled without an injector instance. Each one replaces any
   * earlier value.
   */
  @InjectedFieldSignature(
      "com.garratro.billet.commonlib.number.FragmentNumberSa.config")
  public static void injectConfig(FragmentNumberSa instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature(
      "com.garratro.billet.commonlib.number.FragmentNumberSa.settings")
  public static void injectSettings(FragmentNumberSa instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
