/*
 * Fills a SeatSelectDialog with the same field set, in the same order, that
 * DialogSeatsMembersInjector uses for DialogSeats. The providers stay unresolved until
 * injectMembers runs; each call then takes one value from every provider and assigns it through
 * the matching static setter. The class name and the injected type differ, so the annotation
 * strings, which name SeatSelectDialog, are what tie each setter to its field.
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

/**
 * Sets settings, repoTickets and config on SeatSelectDialog, in that order.
 */
@DaggerGenerated
@QualifierMetadata
public final class DialogSelectClassMembersInjector implements MembersInjector<SeatSelectDialog> {
  private final Provider<UserPreferences> settingsProvider;

  private final Provider<NfcTicketRepository> repoTicketsProvider;

  private final Provider<AppSettings> configProvider;

  public DialogSelectClassMembersInjector(Provider<UserPreferences> settingsProvider,
      Provider<NfcTicketRepository> repoTicketsProvider, Provider<AppSettings> configProvider) {
    this.settingsProvider = settingsProvider;
    this.repoTicketsProvider = repoTicketsProvider;
    this.configProvider = configProvider;
  }

  /**
   * Argument order is settings, repoTickets, config, the same as the constructor's.
   */
  public static MembersInjector<SeatSelectDialog> create(
      Provider<UserPreferences> settingsProvider,
      Provider<NfcTicketRepository> repoTicketsProvider, Provider<AppSettings> configProvider) {
    return new DialogSelectClassMembersInjector(settingsProvider, repoTicketsProvider, configProvider);
  }

  /**
   * A provider that throws stops the sequence. For example, if repoTickets fails, config keeps
   * whatever value it had before.
   */
  @Override
  public void injectMembers(SeatSelectDialog instance) {
    injectSettings(instance, settingsProvider.get());
    injectRepoTickets(instance, repoTicketsProvider.get());
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.train.SeatSelectDialog.settings")
  public static void injectSettings(SeatSelectDialog instance, UserPreferences settings) {
    instance.settings = settings;
  }

  /**
   * A direct assignment, so SeatSelectDialog.repoTickets must stay non-private under this name.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.train.SeatSelectDialog.repoTickets")
  public static void injectRepoTickets(SeatSelectDialog instance, NfcTicketRepository repoTickets) {
    instance.repoTickets = repoTickets;
  }

  /**
   * A plain write, so a second call replaces the earlier config.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.train.SeatSelectDialog.config")
  public static void injectConfig(SeatSelectDialog instance, AppSettings config) {
    instance.config = config;
  }
}
