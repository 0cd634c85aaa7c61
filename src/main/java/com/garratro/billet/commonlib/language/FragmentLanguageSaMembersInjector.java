package com.garratro.billet.commonlib.language;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;

import app.data.AppSettings;
import app.data.UserPreferences;
import app.annotation2.g_2;

/**
 * Assigns fields directly, so config and settings on LanguageFragment2 must stay visible to this
 * package.
 */
@e_2
@dagger.internal.w_2
public final class FragmentLanguageSaMembersInjector implements g_2<LanguageFragment2> {
  private final P4.c_2<AppSettings> configProvider;

  private final P4.c_2<UserPreferences> settingsProvider;

  public FragmentLanguageSaMembersInjector(P4.c_2<AppSettings> configProvider,
      P4.c_2<UserPreferences> settingsProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  public static g_2<LanguageFragment2> create(P4.c_2<AppSettings> configProvider,
      P4.c_2<UserPreferences> settingsProvider) {
    return new FragmentLanguageSaMembersInjector(configProvider, settingsProvider);
  }

  @Override
  public void a(LanguageFragment2 instance) {
    // config is set before settings, and each is taken fresh from its provider on every injection.
    injectConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.language.FragmentLanguageSa.config")
  public static void injectConfig(LanguageFragment2 instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.language.FragmentLanguageSa.settings")
  public static void injectSettings(LanguageFragment2 instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
