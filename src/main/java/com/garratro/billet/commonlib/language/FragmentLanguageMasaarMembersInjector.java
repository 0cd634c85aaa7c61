package com.garratro.billet.commonlib.language;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;

import app.data.AppSettings;
import app.data.UserPreferences;
import app.annotation2.g_2;

/**
 * Assigns fields directly, so config and settings on LanguageMasaarFragment must stay visible to
 * this package.
 */
@e_2
@dagger.internal.w_2
public final class FragmentLanguageMasaarMembersInjector implements g_2<LanguageMasaarFragment> {
  private final P4.c_2<AppSettings> configProvider;

  private final P4.c_2<UserPreferences> settingsProvider;

  public FragmentLanguageMasaarMembersInjector(P4.c_2<AppSettings> configProvider,
      P4.c_2<UserPreferences> settingsProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  public static g_2<LanguageMasaarFragment> create(P4.c_2<AppSettings> configProvider,
      P4.c_2<UserPreferences> settingsProvider) {
    return new FragmentLanguageMasaarMembersInjector(configProvider, settingsProvider);
  }

  @Override
  public void a(LanguageMasaarFragment instance) {
    // config is set before settings, and each is taken fresh from its provider on every injection.
    injectConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.language.FragmentLanguageMasaar.config")
  public static void injectConfig(LanguageMasaarFragment instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.language.FragmentLanguageMasaar.settings")
  public static void injectSettings(LanguageMasaarFragment instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
