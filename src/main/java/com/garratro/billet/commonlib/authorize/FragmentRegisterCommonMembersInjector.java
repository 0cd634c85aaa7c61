/*
 * Injects three fields of FragmentRegisterCommon from providers stored at construction.
 * injectMembers takes one value from each provider and passes it to the matching static method,
 * which assigns the field directly and can also be called alone.
 */
package com.garratro.billet.commonlib.authorize;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import app.data.AppSettings;
import app.data.ProfileStore;
import app.data.UserPreferences;
import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class FragmentRegisterCommonMembersInjector implements MembersInjector<FragmentRegisterCommon> {
  /**
   * No provider is called until injectMembers, and each is called once per injection.
   */
  private final javax.inject.Provider<ProfileStore> repoLoginProvider;

  private final javax.inject.Provider<AppSettings> configProvider;

  private final javax.inject.Provider<UserPreferences> settingsProvider;

  public FragmentRegisterCommonMembersInjector(javax.inject.Provider<ProfileStore> repoLoginProvider,
      javax.inject.Provider<AppSettings> configProvider, javax.inject.Provider<UserPreferences> settingsProvider) {
    this.repoLoginProvider = repoLoginProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static factory that only forwards to the constructor, keeping the same argument order.
   */
  public static MembersInjector<FragmentRegisterCommon> create(
      javax.inject.Provider<ProfileStore> repoLoginProvider, javax.inject.Provider<AppSettings> configProvider,
      javax.inject.Provider<UserPreferences> settingsProvider) {
    return new FragmentRegisterCommonMembersInjector(repoLoginProvider, configProvider, settingsProvider);
  }

  /**
   * Plain assignment with no checks; a null config is stored as null.
   */
  @InjectedFieldSignature("com.garratro.billet.commonlib.authorize.FragmentRegisterCommon.config")
  public static void injectConfig(FragmentRegisterCommon instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.authorize.FragmentRegisterCommon.repoLogin")
  public static void injectRepoLogin(FragmentRegisterCommon instance, ProfileStore repoLogin) {
    instance.repoLogin = repoLogin;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.authorize.FragmentRegisterCommon.settings")
  public static void injectSettings(FragmentRegisterCommon instance, UserPreferences settings) {
    instance.settings = settings;
  }

  /**
   * Sets repoLogin, then config, then settings; if a provider throws, the remaining fields stay
   * unset.
   */
  @Override
  public void injectMembers(FragmentRegisterCommon instance) {
    injectRepoLogin(instance, repoLoginProvider.get());
    injectConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
  }
}
