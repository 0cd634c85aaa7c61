/*
 * Assigns the settings and config fields of a MasaarPinFragment from two providers. injectMembers
 * draws one value from each provider per call, settings first and then config, while
 * injectSettings and injectConfig put a supplied value straight into the field. The constructor
 * and create only store the providers, so no value is fetched before injection.
 */
package com.garratro.billet.commonlib.masaar;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;
import app.data.UserPreferences;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class FragmentOtpMasaarMembersInjector implements MembersInjector<MasaarPinFragment> {
  private final javax.inject.Provider<UserPreferences> settingsProvider;

  private final javax.inject.Provider<AppSettings> configProvider;

  public FragmentOtpMasaarMembersInjector(javax.inject.Provider<UserPreferences> settingsProvider,
      javax.inject.Provider<AppSettings> configProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<MasaarPinFragment> create(
      javax.inject.Provider<UserPreferences> settingsProvider, javax.inject.Provider<AppSettings> configProvider) {
    return new FragmentOtpMasaarMembersInjector(settingsProvider, configProvider);
  }

  @InjectedFieldSignature(
      "com.garratro.billet.commonlib.masaar.MasaarPinFragment.config"
  )
  public static void injectConfig(MasaarPinFragment instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature(
      "com.garratro.billet.commonlib.masaar.MasaarPinFragment.settings"
  )
  public static void injectSettings(MasaarPinFragment instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @Override
  public void injectMembers(MasaarPinFragment instance) {
    // Each injection calls get() again; whether two fragments receive the same objects depends on
    // the providers' scope.
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
  }
}
