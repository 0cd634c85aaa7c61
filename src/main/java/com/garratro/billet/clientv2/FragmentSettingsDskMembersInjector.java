package com.garratro.billet.clientv2;

import P4.c_2;

import app.data.SearchHistory;
import app.data.UserPreferences;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;

@e_2
@dagger.internal.w_2
public final class FragmentSettingsDskMembersInjector implements f4.g_2<FragmentSettingsDsk> {
  private final c_2<UserPreferences> settingsProvider;

  private final c_2<SearchHistory> credsRepoProvider;

  public FragmentSettingsDskMembersInjector(c_2<UserPreferences> settingsProvider,
      c_2<SearchHistory> credsRepoProvider) {
    this.settingsProvider = settingsProvider;
    this.credsRepoProvider = credsRepoProvider;
  }

  public static f4.g_2<FragmentSettingsDsk> create(
      c_2<UserPreferences> settingsProvider, c_2<SearchHistory> credsRepoProvider) {
    return new FragmentSettingsDskMembersInjector(settingsProvider, credsRepoProvider);
  }

  @Override
  public void a(FragmentSettingsDsk instance) {
    injectSettings(instance, settingsProvider.get());
    injectCredsRepo(instance, credsRepoProvider.get());
  }

  /**
   * Declared before injectSettings, but a() calls injectSettings first; the call order is set only
   * in a().
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentSettingsDsk.credsRepo")
  public static void injectCredsRepo(FragmentSettingsDsk instance, SearchHistory credsRepo) {
    instance.credsRepo = credsRepo;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentSettingsDsk.settings")
  public static void injectSettings(FragmentSettingsDsk instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
