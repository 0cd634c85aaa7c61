/*
 * Fills the config and localSettings fields of an ErrorFragment from two providers given to the
 * constructor or to create. injectMembers fetches a value from each provider every time it runs.
 * The two static inject methods assign one field each and need no factory instance.
 */
package com.garratro.billet.commonlib;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import app.data.AppSettings;
import app.data.UserPreferences;

@DaggerGenerated
@QualifierMetadata
public final class FragmentStartErrorFactory implements MembersInjector<ErrorFragment> {
  private final Provider<AppSettings> configProvider;

  private final Provider<UserPreferences> localSettingsProvider;

  public FragmentStartErrorFactory(Provider<AppSettings> configProvider,
      Provider<UserPreferences> localSettingsProvider) {
    this.configProvider = configProvider;
    this.localSettingsProvider = localSettingsProvider;
  }

  public static MembersInjector<ErrorFragment> create(Provider<AppSettings> configProvider,
      Provider<UserPreferences> localSettingsProvider) {
    return new FragmentStartErrorFactory(configProvider, localSettingsProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.FragmentStartError.config")
  public static void injectConfig(ErrorFragment instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.FragmentStartError.localSettings")
  public static void injectLocalSettings(ErrorFragment instance, UserPreferences localSettings) {
    instance.localSettings = localSettings;
  }

  @Override
  public void injectMembers(ErrorFragment instance) {
    // config is set before localSettings; if the first provider throws, localSettings stays unset.
    injectConfig(instance, configProvider.get());
    injectLocalSettings(instance, localSettingsProvider.get());
  }
}
