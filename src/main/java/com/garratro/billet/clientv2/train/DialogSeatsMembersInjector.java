package com.garratro.billet.clientv2.train;

import dagger.internal.e_2;
import dagger.internal.k_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

import data.AppConfig;
import app.data.UserPreferences;
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository;

import P4.c_2;

/**
 * Sets settings, repoTickets and config on DialogSeats, in that order.
 */
@e_2
@w_2
public final class DialogSeatsMembersInjector implements g_2<DialogSeats> {
  private final c_2<UserPreferences> settingsProvider;

  private final c_2<NfcTicketRepository> repoTicketsProvider;

  private final c_2<AppConfig> configProvider;

  /**
   * Argument order is settings, tickets, config, and create() uses the same order.
   */
  public DialogSeatsMembersInjector(c_2<UserPreferences> settingsProvider,
      c_2<NfcTicketRepository> repoTicketsProvider, c_2<AppConfig> configProvider) {
    this.settingsProvider = settingsProvider;
    this.repoTicketsProvider = repoTicketsProvider;
    this.configProvider = configProvider;
  }

  public static g_2<DialogSeats> create(c_2<UserPreferences> settingsProvider,
      c_2<NfcTicketRepository> repoTicketsProvider, c_2<AppConfig> configProvider) {
    return new DialogSeatsMembersInjector(settingsProvider, repoTicketsProvider, configProvider);
  }

  /**
   * Each provider value is assigned as returned. There is no null check here.
   */
  @Override
  public void a(DialogSeats instance) {
    injectSettings(instance, settingsProvider.get());
    injectRepoTickets(instance, repoTicketsProvider.get());
    injectConfig(instance, configProvider.get());
  }

  @k_2("com.garratro.billet.clientv2.train.DialogSeats.settings")
  public static void injectSettings(DialogSeats instance, UserPreferences settings) {
    instance.settings = settings;
  }

  /**
   * A plain field write, so DialogSeats.repoTickets must stay accessible from this package.
   */
  @k_2("com.garratro.billet.clientv2.train.DialogSeats.repoTickets")
  public static void injectRepoTickets(DialogSeats instance, NfcTicketRepository repoTickets) {
    instance.repoTickets = repoTickets;
  }

  @k_2("com.garratro.billet.clientv2.train.DialogSeats.config")
  public static void injectConfig(DialogSeats instance, AppConfig config) {
    instance.config = config;
  }
}
