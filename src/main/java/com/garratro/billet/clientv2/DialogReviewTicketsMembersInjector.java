package com.garratro.billet.clientv2;

import P4.c_2;

import data.AppSettings;
import app.data.UserPreferences;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;

@e_2
@dagger.internal.w_2
public final class DialogReviewTicketsMembersInjector implements f4.g_2<DialogReviewTickets> {
  private final c_2<AppSettings> configProvider;

  private final c_2<UserPreferences> settingsProvider;

  public DialogReviewTicketsMembersInjector(c_2<AppSettings> configProvider,
      c_2<UserPreferences> settingsProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  public static f4.g_2<DialogReviewTickets> create(
      c_2<AppSettings> configProvider, c_2<UserPreferences> settingsProvider) {
    return new DialogReviewTicketsMembersInjector(configProvider, settingsProvider);
  }

  @Override
  public void a(DialogReviewTickets instance) {
    injectConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * The annotation string must match the full name of the field this method writes.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.DialogReviewTickets.config")
  public static void injectConfig(DialogReviewTickets instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.DialogReviewTickets.settings")
  public static void injectSettings(DialogReviewTickets instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
