package com.garratro.billet.clientv2;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InjectedFieldSignature;

import dagger.internal.QualifierMetadata;

import app.data.UserPreferences;

import dagger.MembersInjector;

/**
 * Sets the single settings field of a SettingsFragment instance. injectMembers(...) calls get() once per
 * injection and does not check the result for null.
 */
@DaggerGenerated
@QualifierMetadata
public final class FragmentSettingsMembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<UserPreferences> settings;

  public FragmentSettingsMembersInjector(Provider<UserPreferences> settings) {
    this.settings = settings;
  }

  public static MembersInjector<SettingsFragment> create(Provider<UserPreferences> settings) {
    return new FragmentSettingsMembersInjector(settings);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectSettings(instance, settings.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.SettingsFragment.settings")
  public static void injectSettings(SettingsFragment instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
