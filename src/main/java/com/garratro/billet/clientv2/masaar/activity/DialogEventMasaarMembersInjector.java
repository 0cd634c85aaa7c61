/*
 * Dagger members injector for EventDetailsDialogFragment. It keeps one UserPreferences provider,
 * and its static injectSettings lets a caller that already holds a UserPreferences set the field
 * without a provider.
 */
package com.garratro.billet.clientv2.masaar.activity;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import app.data.UserPreferences;

/**
 * Sets EventDetailsDialogFragment's settings field. Each injectMembers() call fetches from settingsProvider again, so a
 * repeated injection overwrites the earlier value.
 */
@DaggerGenerated
@QualifierMetadata
public final class DialogEventMasaarMembersInjector implements MembersInjector<EventDetailsDialogFragment> {
  /**
   * Assigned once in the constructor and never replaced.
   */
  private final Provider<UserPreferences> settingsProvider;

  public DialogEventMasaarMembersInjector(Provider<UserPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<EventDetailsDialogFragment> create(
      Provider<UserPreferences> settingsProvider) {
    return new DialogEventMasaarMembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(EventDetailsDialogFragment instance) {
    // settingsProvider.get() runs before the assignment, so if it throws, settings keeps whatever
    // value it had.
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.activity.EventDetailsDialogFragment.settings")
  public static void injectSettings(EventDetailsDialogFragment instance, UserPreferences settings) {
    // Direct field write, so settings must be visible from this package, and a null argument is
    // stored unchanged.
    instance.settings = settings;
  }
}
