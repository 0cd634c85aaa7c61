/*
 * A Dagger factory that builds a LocaleSettingsImpl from three injected dependencies: a qualified
 * Context, UserPreferences and AppSettings. Each get call reads all three providers and passes
 * their values in that order to the constructor through newInstance, so no instance is cached
 * here.
 */
package com.garratro.billet.commonlib.settings.data.config;

import android.content.Context;

import app.data.AppSettings;
import app.data.UserPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class LocalConfigFactory implements Factory<LocaleSettingsImpl> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<UserPreferences> localSettingsProvider;

  private final javax.inject.Provider<AppSettings> configProvider;

  public LocalConfigFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<UserPreferences> localSettingsProvider, javax.inject.Provider<AppSettings> configProvider) {
    this.contextProvider = contextProvider;
    this.localSettingsProvider = localSettingsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public LocaleSettingsImpl get() {
    // All three providers are read on each call, so the instances shared between calls depend on
    // how their own bindings are scoped.
    return newInstance(contextProvider.get(), localSettingsProvider.get(), configProvider.get());
  }

  public static LocalConfigFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<UserPreferences> localSettingsProvider, javax.inject.Provider<AppSettings> configProvider) {
    return new LocalConfigFactory(contextProvider, localSettingsProvider, configProvider);
  }

  /**
   * The argument order here must match the parameter order of the LocaleSettingsImpl constructor.
   */
  public static LocaleSettingsImpl newInstance(Context context, UserPreferences localSettings,
      AppSettings config) {
    return new LocaleSettingsImpl(context, localSettings, config);
  }
}
