/*
 * Dagger members injector for ShortSettingsFragment with the same shape as
 * FragmentSettingsDskMembersInjector. It has two providers, one for the UserPreferences settings
 * field and one for the SearchHistory credsRepo field, each read once per injectMembers call.
 */
package com.garratro.billet.clientv2;

import javax.inject.Provider;

import app.data.SearchHistory;
import app.data.UserPreferences;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@dagger.internal.QualifierMetadata
public final class FragmentSettingsShortMembersInjector implements dagger.MembersInjector<ShortSettingsFragment> {
  private final Provider<UserPreferences> settingsProvider;

  private final Provider<SearchHistory> credsRepoProvider;

  public FragmentSettingsShortMembersInjector(Provider<UserPreferences> settingsProvider,
      Provider<SearchHistory> credsRepoProvider) {
    this.settingsProvider = settingsProvider;
    this.credsRepoProvider = credsRepoProvider;
  }

  /**
   * Static factory equal to the constructor.
   */
  public static dagger.MembersInjector<ShortSettingsFragment> create(
      Provider<UserPreferences> settingsProvider, Provider<SearchHistory> credsRepoProvider) {
    return new FragmentSettingsShortMembersInjector(settingsProvider, credsRepoProvider);
  }

  @Override
  public void injectMembers(ShortSettingsFragment instance) {
    // settings is written before credsRepo, so a failure in credsRepoProvider.get leaves settings
    // already set.
    injectSettings(instance, settingsProvider.get());
    injectCredsRepo(instance, credsRepoProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.ShortSettingsFragment.credsRepo")
  public static void injectCredsRepo(ShortSettingsFragment instance, SearchHistory credsRepo) {
    // Plain assignment into a field that must be non-private for this class to reach it.
    instance.credsRepo = credsRepo;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.ShortSettingsFragment.settings")
  public static void injectSettings(ShortSettingsFragment instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
