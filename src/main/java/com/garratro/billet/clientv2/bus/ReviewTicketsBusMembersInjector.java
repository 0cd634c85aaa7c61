package com.garratro.billet.clientv2.bus;

import P4.c_2;

import app.data.AppSettings;
import app.data.UserPreferences;

import dagger.internal.e_2;
import dagger.internal.k_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

@e_2
@w_2
public final class ReviewTicketsBusMembersInjector implements g_2<ReviewTicketsBus> {
  private final c_2<AppSettings> configProvider;

  private final c_2<UserPreferences> settingsProvider;

  public ReviewTicketsBusMembersInjector(c_2<AppSettings> configProvider,
      c_2<UserPreferences> settingsProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  public static g_2<ReviewTicketsBus> create(c_2<AppSettings> configProvider,
      c_2<UserPreferences> settingsProvider) {
    return new ReviewTicketsBusMembersInjector(configProvider, settingsProvider);
  }

  @Override
  public void a(ReviewTicketsBus instance) {
    // Config is resolved and set before settings.
    injectConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  @k_2("com.garratro.billet.clientv2.bus.DialogReviewTicketsBus.config")
  public static void injectConfig(ReviewTicketsBus instance, AppSettings config) {
    // A direct field write, so config must stay accessible from this package.
    instance.config = config;
  }

  @k_2("com.garratro.billet.clientv2.bus.DialogReviewTicketsBus.settings")
  public static void injectSettings(ReviewTicketsBus instance, UserPreferences settings) {
    // Stored without a null check.
    instance.settings = settings;
  }
}
