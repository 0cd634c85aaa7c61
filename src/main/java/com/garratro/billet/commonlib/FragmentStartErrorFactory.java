package com.garratro.billet.commonlib;

import P4.c_2;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

import data.AppConfig;
import app.data.UserPreferences;

@e_2
@w_2
public final class FragmentStartErrorFactory implements g_2<ErrorFragment> {
  private final c_2<AppConfig> configProvider;

  private final c_2<UserPreferences> localSettingsProvider;

  public FragmentStartErrorFactory(c_2<AppConfig> configProvider,
      c_2<UserPreferences> localSettingsProvider) {
    this.configProvider = configProvider;
    this.localSettingsProvider = localSettingsProvider;
  }

  public static g_2<ErrorFragment> create(c_2<AppConfig> configProvider,
      c_2<UserPreferences> localSettingsProvider) {
    return new FragmentStartErrorFactory(configProvider, localSettingsProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.FragmentStartError.config")
  public static void injectConfig(ErrorFragment instance, AppConfig config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.FragmentStartError.localSettings")
  public static void injectLocalSettings(ErrorFragment instance, UserPreferences localSettings) {
    instance.localSettings = localSettings;
  }

  @Override
  public void a(ErrorFragment instance) {
    injectConfig(instance, configProvider.get());
    injectLocalSettings(instance, localSettingsProvider.get());
  }
}
