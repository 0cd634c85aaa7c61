/*
 * Assigns FragmentLanguageSa's config and settings. injectMembers asks each provider for one value
 * per call, in the order config then settings, and writes each through a static setter. The static
 * setters let a single field be set without building an injector. create returns the same as the
 * constructor.
 */
package com.garratro.billet.commonlib.language;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import app.data.AppSettings;
import app.data.UserPreferences;
import dagger.MembersInjector;

/**
 * Assigns fields directly, so config and settings on FragmentLanguageSa must stay visible to this
 * package.
 */
@DaggerGenerated
@dagger.internal.QualifierMetadata
public final class FragmentLanguageSaMembersInjector implements MembersInjector<FragmentLanguageSa> {
  /**
   * This is the source of the AppSettings placed in config; get is called again on every
   * injection.
   */
  private final javax.inject.Provider<AppSettings> configProvider;

  private final javax.inject.Provider<UserPreferences> settingsProvider;

  public FragmentLanguageSaMembersInjector(javax.inject.Provider<AppSettings> configProvider,
      javax.inject.Provider<UserPreferences> settingsProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<FragmentLanguageSa> create(javax.inject.Provider<AppSettings> configProvider,
      javax.inject.Provider<UserPreferences> settingsProvider) {
    return new FragmentLanguageSaMembersInjector(configProvider, settingsProvider);
  }

  @Override
  public void injectMembers(FragmentLanguageSa instance) {
    // A failure here stops the call before settings is written.
    injectConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.language.FragmentLanguageSa.config")
  public static void injectConfig(FragmentLanguageSa instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.language.FragmentLanguageSa.settings")
  public static void injectSettings(FragmentLanguageSa instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
