/*
 * Fills FragmentNumberSa's two injected fields: settings from a UserPreferences provider and
 * config from an AppSettings provider. The constructor and create only store the providers, and
 * nothing is fetched until injectMembers runs. The static injectSettings and injectConfig let
 * other code assign one field at a time.
 */
package com.garratro.billet.commonlib.number;

import javax.inject.Provider;

import app.data.AppSettings;
import app.data.UserPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class FragmentNumberSaMembersInjector implements MembersInjector<FragmentNumberSa> {
  private final Provider<UserPreferences> settingsProvider;

  private final Provider<AppSettings> configProvider;

  public FragmentNumberSaMembersInjector(Provider<UserPreferences> settingsProvider, Provider<AppSettings> configProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<FragmentNumberSa> create(
      Provider<UserPreferences> settingsProvider, Provider<AppSettings> configProvider) {
    return new FragmentNumberSaMembersInjector(settingsProvider, configProvider);
  }

  @Override
  public void injectMembers(FragmentNumberSa instance) {
    // settings is fetched and assigned before config. If a provider throws, config is left
    // unassigned.
    FragmentNumberSaMembersInjector.injectSettings(instance, settingsProvider.get());
    FragmentNumberSaMembersInjector.injectConfig(instance, configProvider.get());
  }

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
