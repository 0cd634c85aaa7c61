/*
 * Fills FragmentLanguageMasaar's two dependencies. injectMembers calls each provider once per
 * call, config first and then settings, and passes each value to a static setter that writes one
 * field. Because the setters are static, callers can assign a single field without an injector
 * instance. create does nothing beyond the constructor.
 */
package com.garratro.billet.commonlib.language;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import app.data.AppSettings;
import app.data.UserPreferences;
import dagger.MembersInjector;

/**
 * Assigns fields directly, so config and settings on FragmentLanguageMasaar must stay visible to
 * this package.
 */
@DaggerGenerated
@dagger.internal.QualifierMetadata
public final class FragmentLanguageMasaarMembersInjector implements MembersInjector<FragmentLanguageMasaar> {
  /**
   * This supplies the AppSettings written to config. A new value is requested on every
   * injectMembers call.
   */
  private final javax.inject.Provider<AppSettings> configProvider;

  private final javax.inject.Provider<UserPreferences> settingsProvider;

  public FragmentLanguageMasaarMembersInjector(javax.inject.Provider<AppSettings> configProvider,
      javax.inject.Provider<UserPreferences> settingsProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<FragmentLanguageMasaar> create(javax.inject.Provider<AppSettings> configProvider,
      javax.inject.Provider<UserPreferences> settingsProvider) {
    return new FragmentLanguageMasaarMembersInjector(configProvider, settingsProvider);
  }

  @Override
  public void injectMembers(FragmentLanguageMasaar instance) {
    // If configProvider.get() throws, settings is left unassigned.
    injectConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.language.FragmentLanguageMasaar.config")
  public static void injectConfig(FragmentLanguageMasaar instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.language.FragmentLanguageMasaar.settings")
  public static void injectSettings(FragmentLanguageMasaar instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
