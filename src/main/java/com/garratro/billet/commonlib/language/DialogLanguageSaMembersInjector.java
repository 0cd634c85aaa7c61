package com.garratro.billet.commonlib.language;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;

import app.data.UserPreferences;
import app.annotation2.g_2;

/**
 * Assigns the field directly, so settings on LanguageDialog must stay visible to this package.
 */
@e_2
@dagger.internal.w_2
public final class DialogLanguageSaMembersInjector implements g_2<LanguageDialog> {
  private final P4.c_2<UserPreferences> settingsProvider;

  public DialogLanguageSaMembersInjector(P4.c_2<UserPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static g_2<LanguageDialog> create(
      P4.c_2<UserPreferences> settingsProvider) {
    return new DialogLanguageSaMembersInjector(settingsProvider);
  }

  @Override
  public void a(LanguageDialog instance) {
    // Takes a fresh value from the provider on every injection.
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.language.DialogLanguageSa.settings")
  public static void injectSettings(LanguageDialog instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
