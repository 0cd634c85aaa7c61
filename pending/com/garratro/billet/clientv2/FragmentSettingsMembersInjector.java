package com.garratro.billet.clientv2;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InjectedFieldSignature;

import dagger.internal.QualifierMetadata;

import app.data.UserPreferences;

import dagger.MembersInjector;

/**
 * Sets the single settings field of a FragmentSettings instance. a(...) calls get() once per
 * injection and does not check the result for null.
 */
@DaggerGenerated
@QualifierMetadata
public final class FragmentSettingsMembersInjector implements MembersInjector<FragmentSettings> {
  private final Provider<UserPreferences> settings;

  public FragmentSettingsMembersInjector(Provider<UserPreferences> settings) {
    this.settings = settings;
  }

  public static MembersInjector<FragmentSettings> create(Provider<UserPreferences> settings) {
    return new FragmentSettingsMembersInjector(settings);
  }

  @Override
  public void a(FragmentSettings instance) {
    injectSettings(instance, settings.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentSettings.settings")
  public static void injectSettings(FragmentSettings instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
