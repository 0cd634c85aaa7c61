/*
 * Fills the config and settings fields of a ReviewTicketsBus. The constructor or create() stores
 * one provider per field. Each injectMembers call takes one fresh value from each provider, config
 * first and settings second, and writes it through a static setter. Each setter can also be called
 * on its own to set one field.
 */
package com.garratro.billet.clientv2.bus;

import javax.inject.Provider;

import app.data.AppSettings;
import app.data.UserPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class ReviewTicketsBusMembersInjector implements MembersInjector<ReviewTicketsBus> {
  private final Provider<AppSettings> configProvider;

  private final Provider<UserPreferences> settingsProvider;

  public ReviewTicketsBusMembersInjector(Provider<AppSettings> configProvider,
      Provider<UserPreferences> settingsProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<ReviewTicketsBus> create(Provider<AppSettings> configProvider,
      Provider<UserPreferences> settingsProvider) {
    return new ReviewTicketsBusMembersInjector(configProvider, settingsProvider);
  }

  @Override
  public void injectMembers(ReviewTicketsBus instance) {
    // If configProvider throws, nothing is written; if settingsProvider throws, config is already
    // set and settings keeps its old value.
    injectConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.bus.DialogReviewTicketsBus.config")
  public static void injectConfig(ReviewTicketsBus instance, AppSettings config) {
    // Plain field assignment, so the field must be non-private and visible from this package.
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.bus.DialogReviewTicketsBus.settings")
  public static void injectSettings(ReviewTicketsBus instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
