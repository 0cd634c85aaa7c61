package com.garratro.billet.commonlib.utils;

import app.data.UserPreferences;

import app.annotation2.g_2;

@dagger.internal.e_2
@dagger.internal.w_2
public final class DialogDirectoryMembersInjector implements g_2<DialogDirectory> {
  private final P4.c_2<UserPreferences> settingsProvider;

  public DialogDirectoryMembersInjector(P4.c_2<UserPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static g_2<DialogDirectory> create(
      P4.c_2<UserPreferences> settingsProvider) {
    return new DialogDirectoryMembersInjector(settingsProvider);
  }

  @dagger.internal.k_2("com.garratro.billet.commonlib.utils.DialogDirectory.settings")
  public static void injectSettings(DialogDirectory instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @Override
  public void a(DialogDirectory instance) {
    // The provider is queried on every call, so each instance gets its value at that moment.
    injectSettings(instance, settingsProvider.get());
  }
}
