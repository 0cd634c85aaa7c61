package com.garratro.billet.clientv2.tickets;

import P4.c_2;

import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository;

import dagger.internal.e_2;
import dagger.internal.k_2;
import dagger.internal.w_2;

import app.data.AppSettings;
import app.data.UserPreferences;

import app.annotation2.g_2;

@e_2
@w_2
public final class FragmentTicketsEnrFactory implements g_2<FragmentTicketsEnr> {
  private final c_2<UserPreferences> settingsProvider;

  private final c_2<AppSettings> configProvider;

  private final c_2<NfcTicketRepository> repoTicketsProvider;

  public FragmentTicketsEnrFactory(c_2<UserPreferences> settingsProvider,
      c_2<AppSettings> configProvider,
      c_2<NfcTicketRepository> repoTicketsProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.repoTicketsProvider = repoTicketsProvider;
  }

  public static g_2<FragmentTicketsEnr> create(
      c_2<UserPreferences> settingsProvider, c_2<AppSettings> configProvider,
      c_2<NfcTicketRepository> repoTicketsProvider) {
    return new FragmentTicketsEnrFactory(settingsProvider, configProvider, repoTicketsProvider);
  }

  @k_2("com.garratro.billet.clientv2.tickets.FragmentTicketsEnr.config")
  public static void injectConfig(FragmentTicketsEnr instance, AppSettings config) {
    instance.config = config;
  }

  @k_2("com.garratro.billet.clientv2.tickets.FragmentTicketsEnr.repoTickets")
  public static void injectRepoTickets(FragmentTicketsEnr instance,
      NfcTicketRepository repoTickets) {
    // Direct field write, so repoTickets must stay visible to this package.
    instance.repoTickets = repoTickets;
  }

  @k_2("com.garratro.billet.clientv2.tickets.FragmentTicketsEnr.settings")
  public static void injectSettings(FragmentTicketsEnr instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @Override
  public void a(FragmentTicketsEnr instance) {
    // Order is settings, config, then repoTickets. Each provider is called once per injection, so
    // a failing provider leaves the later fields unset.
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
    injectRepoTickets(instance, repoTicketsProvider.get());
  }
}
