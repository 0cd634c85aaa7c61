/*
 * Dagger members injector for FragmentSettingsDsk that sets its UserPreferences settings field and
 * its SearchHistory credsRepo field from two providers. injectMembers gets a value from each
 * provider on every call and passes it to the static setter for that field.
 */
package com.garratro.billet.clientv2;

import javax.inject.Provider;

import app.data.SearchHistory;
import app.data.UserPreferences;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@dagger.internal.QualifierMetadata
public final class FragmentSettingsDskMembersInjector implements dagger.MembersInjector<FragmentSettingsDsk> {
  private final Provider<UserPreferences> settingsProvider;

  /**
   * Supplies the SearchHistory for the field called credsRepo; the two providers have different
   * types, so the compiler rejects them if they are swapped in the constructor.
   */
  private final Provider<SearchHistory> credsRepoProvider;

  public FragmentSettingsDskMembersInjector(Provider<UserPreferences> settingsProvider,
      Provider<SearchHistory> credsRepoProvider) {
    this.settingsProvider = settingsProvider;
    this.credsRepoProvider = credsRepoProvider;
  }

  /**
   * Static factory equal to the constructor.
   */
  public static dagger.MembersInjector<FragmentSettingsDsk> create(
      Provider<UserPreferences> settingsProvider, Provider<SearchHistory> credsRepoProvider) {
    return new FragmentSettingsDskMembersInjector(settingsProvider, credsRepoProvider);
  }

  @Override
  public void injectMembers(FragmentSettingsDsk instance) {
    injectSettings(instance, settingsProvider.get());
    injectCredsRepo(instance, credsRepoProvider.get());
  }

  /**
   * Declared before injectSettings, but injectMembers() calls injectSettings first; the call order is set only
   * in injectMembers().
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentSettingsDsk.credsRepo")
  public static void injectCredsRepo(FragmentSettingsDsk instance, SearchHistory credsRepo) {
    instance.credsRepo = credsRepo;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentSettingsDsk.settings")
  public static void injectSettings(FragmentSettingsDsk instance, UserPreferences settings) {
    // Assigns the argument directly, with no copy or validation.
    instance.settings = settings;
  }
}
