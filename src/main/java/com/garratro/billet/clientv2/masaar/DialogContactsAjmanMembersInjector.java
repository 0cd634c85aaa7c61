package com.garratro.billet.clientv2.masaar;

import P4.c_2;

import dagger.internal.e_2;
import dagger.internal.k_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

import app.data.UserPreferences;

/**
 * Sets DialogContactsAjman's settings field. Each a() call fetches from settingsProvider again, so
 * a repeated injection overwrites the earlier value.
 */
@e_2
@w_2
public final class DialogContactsAjmanMembersInjector implements g_2<DialogContactsAjman> {
  private final c_2<UserPreferences> settingsProvider;

  public DialogContactsAjmanMembersInjector(c_2<UserPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static g_2<DialogContactsAjman> create(
      c_2<UserPreferences> settingsProvider) {
    return new DialogContactsAjmanMembersInjector(settingsProvider);
  }

  @Override
  public void a(DialogContactsAjman instance) {
    injectSettings(instance, settingsProvider.get());
  }

  @k_2("com.garratro.billet.clientv2.masaar.DialogContactsAjman.settings")
  public static void injectSettings(DialogContactsAjman instance, UserPreferences settings) {
    // This writes the field directly, so settings must keep this name and stay visible to this
    // package.
    instance.settings = settings;
  }
}
