/*
 * Fills the settings and config fields of a FragmentLanguage from two providers. injectMembers
 * asks each provider once per call, setting settings before config, while the static inject
 * methods let a caller assign either field directly with a value it already holds. create is only
 * a shorthand for the constructor, and the providers are held, not queried, until injection.
 */
package com.garratro.billet.commonlib.language;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;
import app.data.UserPreferences;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class FragmentLanguageMembersInjector implements MembersInjector<FragmentLanguage> {
  private final javax.inject.Provider<UserPreferences> settingsProvider;

  private final javax.inject.Provider<AppSettings> configProvider;

  public FragmentLanguageMembersInjector(javax.inject.Provider<UserPreferences> settingsProvider,
      javax.inject.Provider<AppSettings> configProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<FragmentLanguage> create(javax.inject.Provider<UserPreferences> settingsProvider,
      javax.inject.Provider<AppSettings> configProvider) {
    return new FragmentLanguageMembersInjector(settingsProvider, configProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.language.FragmentLanguage.config")
  public static void injectConfig(FragmentLanguage instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.language.FragmentLanguage.settings")
  public static void injectSettings(FragmentLanguage instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @Override
  public void injectMembers(FragmentLanguage instance) {
    // A fresh get() runs on every injection, so the providers decide whether repeated injections
    // share the same objects.
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
  }
}
