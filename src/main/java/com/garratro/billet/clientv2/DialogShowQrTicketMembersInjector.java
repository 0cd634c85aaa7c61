package com.garratro.billet.clientv2;

import P4.c_2;

import appeal.AppealPrefs;

import app.data.UserPreferences;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;

@e_2
@dagger.internal.w_2
public final class DialogShowQrTicketMembersInjector implements f4.g_2<DialogShowQrTicket> {
  private final c_2<UserPreferences> settingsProvider;

  private final c_2<AppealPrefs> messageBusProvider;

  public DialogShowQrTicketMembersInjector(c_2<UserPreferences> settingsProvider,
      c_2<AppealPrefs> messageBusProvider) {
    this.settingsProvider = settingsProvider;
    this.messageBusProvider = messageBusProvider;
  }

  public static f4.g_2<DialogShowQrTicket> create(
      c_2<UserPreferences> settingsProvider, c_2<AppealPrefs> messageBusProvider) {
    return new DialogShowQrTicketMembersInjector(settingsProvider, messageBusProvider);
  }

  @Override
  public void a(DialogShowQrTicket instance) {
    injectSettings(instance, settingsProvider.get());
    injectMessageBus(instance, messageBusProvider.get());
  }

  /**
   * The annotation string names the exact field written; keep it in step with DialogShowQrTicket.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.DialogShowQrTicket.messageBus")
  public static void injectMessageBus(DialogShowQrTicket instance, AppealPrefs messageBus) {
    instance.messageBus = messageBus;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.DialogShowQrTicket.settings")
  public static void injectSettings(DialogShowQrTicket instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
