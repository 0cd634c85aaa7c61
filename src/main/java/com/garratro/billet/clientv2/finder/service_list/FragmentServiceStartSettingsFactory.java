package com.garratro.billet.clientv2.finder.service_list;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import dagger.internal.w_2;

import app.data.UserPreferences;

import P4.c_2;

import app.annotation2.g_2;

@e_2
@w_2
public final class FragmentServiceStartSettingsFactory implements g_2<FragmentServiceStart> {
  private final c_2<UserPreferences> settingsProvider;

  public FragmentServiceStartSettingsFactory(c_2<UserPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static g_2<FragmentServiceStart> create(
      c_2<UserPreferences> settingsProvider) {
    return new FragmentServiceStartSettingsFactory(settingsProvider);
  }

  @Override
  public void a(FragmentServiceStart instance) {
    // Reads settingsProvider anew on every call; this factory caches nothing.
    FragmentServiceStartSettingsFactory.injectSettings(instance, settingsProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay non-private in the class named here.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.finder.service_list.FragmentServiceStart.settings")
  public static void injectSettings(FragmentServiceStart instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
