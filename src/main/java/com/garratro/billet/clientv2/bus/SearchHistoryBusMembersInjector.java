/*
 * Sets the single settings field of a DialogSearchHistoryBus. The constructor or create() keeps
 * one provider, and each injectMembers call takes one value from it and assigns it through
 * injectSettings. That static setter can also be called on its own.
 */
package com.garratro.billet.clientv2.bus;

import javax.inject.Provider;

import app.data.UserPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class SearchHistoryBusMembersInjector implements MembersInjector<DialogSearchHistoryBus> {
  private final Provider<UserPreferences> settingsProvider;

  public SearchHistoryBusMembersInjector(Provider<UserPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<DialogSearchHistoryBus> create(
      Provider<UserPreferences> settingsProvider) {
    return new SearchHistoryBusMembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(DialogSearchHistoryBus instance) {
    // Each call asks the provider again; whether the same UserPreferences comes back depends on
    // the provider.
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.bus.DialogSearchHistoryBus.settings")
  public static void injectSettings(DialogSearchHistoryBus instance, UserPreferences settings) {
    // Direct assignment to a non-private field of the target.
    instance.settings = settings;
  }
}
