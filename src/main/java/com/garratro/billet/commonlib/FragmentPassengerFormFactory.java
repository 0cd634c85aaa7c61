package com.garratro.billet.commonlib;

import P4.c_2;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

import data.AppConfig;
import app.data.ProfileStore;
import app.data.UserPreferences;

@e_2
@w_2
public final class FragmentPassengerFormFactory implements g_2<PassengerFormFragment> {
  private final c_2<AppConfig> configProvider;

  private final c_2<ProfileStore> repoLoginProvider;

  private final c_2<UserPreferences> settingsProvider;

  public FragmentPassengerFormFactory(c_2<AppConfig> configProvider,
      c_2<ProfileStore> repoLoginProvider, c_2<UserPreferences> settingsProvider) {
    this.configProvider = configProvider;
    this.repoLoginProvider = repoLoginProvider;
    this.settingsProvider = settingsProvider;
  }

  public static g_2<PassengerFormFragment> create(
      c_2<AppConfig> configProvider, c_2<ProfileStore> repoLoginProvider,
      c_2<UserPreferences> settingsProvider) {
    return new FragmentPassengerFormFactory(configProvider, repoLoginProvider, settingsProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.FragmentPassengerForm.config")
  public static void injectConfig(PassengerFormFragment instance, AppConfig config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.FragmentPassengerForm.repoLogin")
  public static void injectRepoLogin(PassengerFormFragment instance, ProfileStore repoLogin) {
    instance.repoLogin = repoLogin;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.FragmentPassengerForm.settings")
  public static void injectSettings(PassengerFormFragment instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @Override
  public void a(PassengerFormFragment instance) {
    injectConfig(instance, configProvider.get());
    injectRepoLogin(instance, repoLoginProvider.get());
    injectSettings(instance, settingsProvider.get());
  }
}
