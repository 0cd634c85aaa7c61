/*
 * Dagger members injector that writes AppSettings into config and UserPreferences into settings on
 * an existing DialogReviewTickets. It draws one value from each provider per injectMembers call,
 * and create and the constructor are interchangeable.
 */
package com.garratro.billet.clientv2;

import javax.inject.Provider;

import app.data.AppSettings;
import app.data.UserPreferences;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@dagger.internal.QualifierMetadata
public final class DialogReviewTicketsMembersInjector implements dagger.MembersInjector<DialogReviewTickets> {
  private final Provider<AppSettings> configProvider;

  private final Provider<UserPreferences> settingsProvider;

  public DialogReviewTicketsMembersInjector(Provider<AppSettings> configProvider,
      Provider<UserPreferences> settingsProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  public static dagger.MembersInjector<DialogReviewTickets> create(
      Provider<AppSettings> configProvider, Provider<UserPreferences> settingsProvider) {
    return new DialogReviewTicketsMembersInjector(configProvider, settingsProvider);
  }

  @Override
  public void injectMembers(DialogReviewTickets instance) {
    // config is set before settings, so a failing settings provider leaves config already
    // assigned.
    injectConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.DialogReviewTickets.config")
  public static void injectConfig(DialogReviewTickets instance, AppSettings config) {
    // Plain assignment from outside the class, so the field must be visible within the package; a
    // null argument is stored as is.
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.DialogReviewTickets.settings")
  public static void injectSettings(DialogReviewTickets instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
