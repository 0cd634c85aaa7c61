/*
 * Dagger members injector that assigns a UserPreferences from its stored provider to the settings
 * field of a DialogDirectory. injectMembers fetches the value through get() and passes it to the
 * static injectSettings, which performs the plain field assignment and is usable separately.
 */
package com.garratro.billet.commonlib.utils;

import app.data.UserPreferences;

import dagger.MembersInjector;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class DialogDirectoryMembersInjector implements MembersInjector<DialogDirectory> {
  private final javax.inject.Provider<UserPreferences> settingsProvider;

  public DialogDirectoryMembersInjector(javax.inject.Provider<UserPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<DialogDirectory> create(
      javax.inject.Provider<UserPreferences> settingsProvider) {
    return new DialogDirectoryMembersInjector(settingsProvider);
  }

  @dagger.internal.InjectedFieldSignature("com.garratro.billet.commonlib.utils.DialogDirectory.settings")
  public static void injectSettings(DialogDirectory instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @Override
  public void injectMembers(DialogDirectory instance) {
    injectSettings(instance, settingsProvider.get());
  }
}
