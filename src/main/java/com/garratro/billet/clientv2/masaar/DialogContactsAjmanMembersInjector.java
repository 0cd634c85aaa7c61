/*
 * Dagger members injector for DialogContactsAjman. It holds a single UserPreferences provider. The
 * static injectSettings lets a caller that already has a UserPreferences assign it without going
 * through a provider.
 */
package com.garratro.billet.clientv2.masaar;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import app.data.UserPreferences;

/**
 * Sets DialogContactsAjman's settings field. Each injectMembers() call fetches from settingsProvider again, so
 * a repeated injection overwrites the earlier value.
 */
@DaggerGenerated
@QualifierMetadata
public final class DialogContactsAjmanMembersInjector implements MembersInjector<DialogContactsAjman> {
  /**
   * Stored once in the constructor and kept for the whole life of this injector.
   */
  private final Provider<UserPreferences> settingsProvider;

  public DialogContactsAjmanMembersInjector(Provider<UserPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<DialogContactsAjman> create(
      Provider<UserPreferences> settingsProvider) {
    return new DialogContactsAjmanMembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(DialogContactsAjman instance) {
    // The provider is asked before the write, so if get() throws, the settings field keeps its
    // previous value.
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.DialogContactsAjman.settings")
  public static void injectSettings(DialogContactsAjman instance, UserPreferences settings) {
    // This is a direct field write, so settings must be visible from this package, and a null
    // argument is stored as given.
    instance.settings = settings;
  }
}
