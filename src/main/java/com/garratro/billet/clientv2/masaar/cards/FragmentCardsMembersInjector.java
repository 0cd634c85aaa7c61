package com.garratro.billet.clientv2.masaar.cards;

import P4.c_2;

import dagger.internal.w_2;

import app.data.AppSettings;
import app.data.UserPreferences;

import app.annotation2.g_2;

@dagger.internal.e_2
@w_2
public final class FragmentCardsMembersInjector implements g_2<FragmentCardsMasaar> {
  private final c_2<UserPreferences> settings;

  private final c_2<AppSettings> config;

  public FragmentCardsMembersInjector(c_2<UserPreferences> settings,
      c_2<AppSettings> config) {
    this.settings = settings;
    this.config = config;
  }

  public static g_2<FragmentCardsMasaar> create(c_2<UserPreferences> settings,
      c_2<AppSettings> config) {
    return new FragmentCardsMembersInjector(settings, config);
  }

  @Override
  public void a(FragmentCardsMasaar instance) {
    injectSettings(instance, settings.get());
    injectConfig(instance, config.get());
  }

  @dagger.internal.k_2("com.garratro.billet.clientv2.masaar.cards.FragmentCardsMasaar.config")
  public static void injectConfig(FragmentCardsMasaar instance, AppSettings config) {
    instance.config = config;
  }

  @dagger.internal.k_2("com.garratro.billet.clientv2.masaar.cards.FragmentCardsMasaar.settings")
  public static void injectSettings(FragmentCardsMasaar instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
