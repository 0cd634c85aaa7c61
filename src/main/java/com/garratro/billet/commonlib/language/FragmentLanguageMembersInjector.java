package com.garratro.billet.commonlib.language;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;
import app.data.UserPreferences;

import app.annotation2.g_2;

@DaggerGenerated
@QualifierMetadata
public final class FragmentLanguageMembersInjector implements g_2<FragmentLanguage> {
  private final P4.c_2<UserPreferences> settingsProvider;

  private final P4.c_2<AppSettings> configProvider;

  public FragmentLanguageMembersInjector(P4.c_2<UserPreferences> settingsProvider,
      P4.c_2<AppSettings> configProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static g_2<FragmentLanguage> create(P4.c_2<UserPreferences> settingsProvider,
      P4.c_2<AppSettings> configProvider) {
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

  /**
   * Reads each provider again on every call. Settings is assigned before config, and neither
   * assignment depends on the other.
   */
  @Override
  public void a(FragmentLanguage instance) {
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
  }
}
