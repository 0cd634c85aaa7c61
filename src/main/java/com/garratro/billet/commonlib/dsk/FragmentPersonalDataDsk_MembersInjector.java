/*
 * Dagger members injector that fills the repoLogin, settings and config fields of a
 * PersonalDataFragment. The constructor, or create, keeps three providers. injectMembers then
 * pulls one value from each provider and hands it to the matching static inject method, which only
 * assigns the field. The static methods can also be called on their own to set a single field.
 */
package com.garratro.billet.commonlib.dsk;

import javax.inject.Provider;

import app.data.AppSettings;
import app.data.ProfileStore;
import app.data.UserPreferences;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Assigns the three fields of PersonalDataFragment from providers. Each injection calls get()
 * again, so whether instances are shared depends on the providers' scope.
 */
@DaggerGenerated
@QualifierMetadata
public final class FragmentPersonalDataDsk_MembersInjector implements dagger.MembersInjector<PersonalDataFragment> {
  /**
   * Provider order in the constructor and create is repo login, user preferences, app settings.
   * The three types differ, so passing them in a different order fails to compile.
   */
  private final Provider<ProfileStore> repoLoginProvider;

  private final Provider<UserPreferences> settingsProvider;

  private final Provider<AppSettings> configProvider;

  public FragmentPersonalDataDsk_MembersInjector(Provider<ProfileStore> repoLoginProvider,
      Provider<UserPreferences> settingsProvider, Provider<AppSettings> configProvider) {
    this.repoLoginProvider = repoLoginProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static dagger.MembersInjector<PersonalDataFragment> create(
      Provider<ProfileStore> repoLoginProvider, Provider<UserPreferences> settingsProvider,
      Provider<AppSettings> configProvider) {
    return new FragmentPersonalDataDsk_MembersInjector(repoLoginProvider, settingsProvider, configProvider);
  }

  @Override
  public void injectMembers(PersonalDataFragment instance) {
    // Fields are set in the order repoLogin, settings, config. Each get() runs at this point, so
    // the providers are resolved only when the fragment is being injected.
    injectRepoLogin(instance, repoLoginProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.dsk.PersonalDataFragment.config")
  public static void injectConfig(PersonalDataFragment instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.dsk.PersonalDataFragment.repoLogin")
  public static void injectRepoLogin(PersonalDataFragment instance, ProfileStore repoLogin) {
    instance.repoLogin = repoLogin;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.dsk.PersonalDataFragment.settings")
  public static void injectSettings(PersonalDataFragment instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
