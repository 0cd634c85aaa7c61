/*
 * Injects the UserPreferences dependency into LanguageDialog. injectMembers asks the provider for
 * a value once per call and passes it to the static injectSettings, which assigns the settings
 * field directly. create is a factory equal to calling the constructor.
 */
package com.garratro.billet.commonlib.language;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import app.data.UserPreferences;
import dagger.MembersInjector;

@DaggerGenerated
@dagger.internal.QualifierMetadata
public final class DialogLanguageSaMembersInjector implements MembersInjector<LanguageDialog> {
  private final javax.inject.Provider<UserPreferences> settingsProvider;

  public DialogLanguageSaMembersInjector(javax.inject.Provider<UserPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<LanguageDialog> create(
      javax.inject.Provider<UserPreferences> settingsProvider) {
    return new DialogLanguageSaMembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(LanguageDialog instance) {
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.language.DialogLanguageSa.settings")
  public static void injectSettings(LanguageDialog instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
