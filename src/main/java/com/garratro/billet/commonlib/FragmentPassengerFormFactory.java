/*
 * Fills the config, repoLogin and settings fields of a PassengerFormFragment from three providers
 * passed to the constructor or to create. injectMembers calls each provider on every injection, so
 * sharing between fragments follows the scoping of AppSettings, ProfileStore and UserPreferences.
 * The static inject methods each assign one field directly and can be called without a factory
 * instance.
 */
package com.garratro.billet.commonlib;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import app.data.AppSettings;
import app.data.ProfileStore;
import app.data.UserPreferences;

@DaggerGenerated
@QualifierMetadata
public final class FragmentPassengerFormFactory implements MembersInjector<PassengerFormFragment> {
  private final Provider<AppSettings> configProvider;

  private final Provider<ProfileStore> repoLoginProvider;

  private final Provider<UserPreferences> settingsProvider;

  public FragmentPassengerFormFactory(Provider<AppSettings> configProvider,
      Provider<ProfileStore> repoLoginProvider, Provider<UserPreferences> settingsProvider) {
    this.configProvider = configProvider;
    this.repoLoginProvider = repoLoginProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<PassengerFormFragment> create(
      Provider<AppSettings> configProvider, Provider<ProfileStore> repoLoginProvider,
      Provider<UserPreferences> settingsProvider) {
    return new FragmentPassengerFormFactory(configProvider, repoLoginProvider, settingsProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.FragmentPassengerForm.config")
  public static void injectConfig(PassengerFormFragment instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.FragmentPassengerForm.repoLogin")
  public static void injectRepoLogin(PassengerFormFragment instance, ProfileStore repoLogin) {
    instance.repoLogin = repoLogin;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.FragmentPassengerForm.settings")
  public static void injectSettings(PassengerFormFragment instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @Override
  public void injectMembers(PassengerFormFragment instance) {
    // Fields are set in the order config, repoLogin, settings; each get() runs at this point, so
    // one that throws leaves the fields after it unset.
    injectConfig(instance, configProvider.get());
    injectRepoLogin(instance, repoLoginProvider.get());
    injectSettings(instance, settingsProvider.get());
  }
}
