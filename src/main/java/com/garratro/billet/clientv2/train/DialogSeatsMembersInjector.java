/*
 * Supplies a DialogSeats with its settings, repoTickets and config values. The constructor only
 * keeps the three providers. injectMembers resolves each with get() and passes the result to the
 * static setter for that field, settings first, then repoTickets, then config. Each setter is a
 * plain field write, so the target fields must be accessible from this package.
 */
package com.garratro.billet.clientv2.train;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import app.data.AppSettings;
import app.data.UserPreferences;
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class DialogSeatsMembersInjector implements MembersInjector<DialogSeats> {
  private final Provider<UserPreferences> settingsProvider;

  private final Provider<NfcTicketRepository> repoTicketsProvider;

  private final Provider<AppSettings> configProvider;

  public DialogSeatsMembersInjector(Provider<UserPreferences> settingsProvider,
      Provider<NfcTicketRepository> repoTicketsProvider, Provider<AppSettings> configProvider) {
    this.settingsProvider = settingsProvider;
    this.repoTicketsProvider = repoTicketsProvider;
    this.configProvider = configProvider;
  }

  /**
   * Takes the providers in the same order as the constructor: settings, tickets, config. This is
   * not the config-first order DialogProfile's injector uses, so check the argument order when
   * wiring.
   */
  public static MembersInjector<DialogSeats> create(Provider<UserPreferences> settingsProvider,
      Provider<NfcTicketRepository> repoTicketsProvider, Provider<AppSettings> configProvider) {
    return new DialogSeatsMembersInjector(settingsProvider, repoTicketsProvider, configProvider);
  }

  @Override
  public void injectMembers(DialogSeats instance) {
    injectSettings(instance, settingsProvider.get());
    injectRepoTickets(instance, repoTicketsProvider.get());
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.train.DialogSeats.settings")
  public static void injectSettings(DialogSeats instance, UserPreferences settings) {
    instance.settings = settings;
  }

  /**
   * Can be called alone to replace only the ticket repository on an existing dialog.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.train.DialogSeats.repoTickets")
  public static void injectRepoTickets(DialogSeats instance, NfcTicketRepository repoTickets) {
    instance.repoTickets = repoTickets;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.train.DialogSeats.config")
  public static void injectConfig(DialogSeats instance, AppSettings config) {
    instance.config = config;
  }
}
