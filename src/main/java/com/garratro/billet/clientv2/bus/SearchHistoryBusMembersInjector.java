package com.garratro.billet.clientv2.bus;

import P4.c_2;

import app.data.UserPreferences;

import dagger.internal.e_2;
import dagger.internal.k_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

@e_2
@w_2
public final class SearchHistoryBusMembersInjector implements g_2<DialogSearchHistoryBus> {
  private final c_2<UserPreferences> settingsProvider;

  public SearchHistoryBusMembersInjector(c_2<UserPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static g_2<DialogSearchHistoryBus> create(
      c_2<UserPreferences> settingsProvider) {
    return new SearchHistoryBusMembersInjector(settingsProvider);
  }

  @Override
  public void a(DialogSearchHistoryBus instance) {
    injectSettings(instance, settingsProvider.get());
  }

  @k_2("com.garratro.billet.clientv2.bus.DialogSearchHistoryBus.settings")
  public static void injectSettings(DialogSearchHistoryBus instance, UserPreferences settings) {
    // A direct write, so settings must be visible in this package; a null is stored as is.
    instance.settings = settings;
  }
}
