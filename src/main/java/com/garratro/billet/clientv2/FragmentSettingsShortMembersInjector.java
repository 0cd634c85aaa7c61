package com.garratro.billet.clientv2;

import P4.c_2;

import app.data.SearchHistory;
import app.data.UserPreferences;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;

@e_2
@dagger.internal.w_2
public final class FragmentSettingsShortMembersInjector implements f4.g_2<FragmentSettingsShort> {
  private final c_2<UserPreferences> settingsProvider;

  private final c_2<SearchHistory> credsRepoProvider;

  public FragmentSettingsShortMembersInjector(c_2<UserPreferences> settingsProvider,
      c_2<SearchHistory> credsRepoProvider) {
    this.settingsProvider = settingsProvider;
    this.credsRepoProvider = credsRepoProvider;
  }

  public static f4.g_2<FragmentSettingsShort> create(
      c_2<UserPreferences> settingsProvider, c_2<SearchHistory> credsRepoProvider) {
    return new FragmentSettingsShortMembersInjector(settingsProvider, credsRepoProvider);
  }

  @Override
  public void a(FragmentSettingsShort instance) {
    injectSettings(instance, settingsProvider.get());
    injectCredsRepo(instance, credsRepoProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentSettingsShort.credsRepo")
  public static void injectCredsRepo(FragmentSettingsShort instance, SearchHistory credsRepo) {
    instance.credsRepo = credsRepo;
  }

  /**
   * The annotation string ties this setter to the settings field by its full name.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentSettingsShort.settings")
  public static void injectSettings(FragmentSettingsShort instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
