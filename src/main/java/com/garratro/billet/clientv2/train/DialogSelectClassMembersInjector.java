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
 * Sets settings, repoTickets and config on DialogSelectClass, in that order.
 */
@e_2
@w_2
public final class DialogSelectClassMembersInjector implements g_2<DialogSelectClass> {
  private final c_2<UserPreferences> settingsProvider;

  private final c_2<NfcTicketRepository> repoTicketsProvider;

  private final c_2<AppConfig> configProvider;

  /**
   * The three providers have distinct types, so mixing up their order is caught at compile time.
   */
  public DialogSelectClassMembersInjector(c_2<UserPreferences> settingsProvider,
      c_2<NfcTicketRepository> repoTicketsProvider, c_2<AppConfig> configProvider) {
    this.settingsProvider = settingsProvider;
    this.repoTicketsProvider = repoTicketsProvider;
    this.configProvider = configProvider;
  }

  public static g_2<DialogSelectClass> create(
      c_2<UserPreferences> settingsProvider,
      c_2<NfcTicketRepository> repoTicketsProvider, c_2<AppConfig> configProvider) {
    return new DialogSelectClassMembersInjector(settingsProvider, repoTicketsProvider, configProvider);
  }

  /**
   * Calls get() on every provider each time, and the results go in without null checks.
   */
  @Override
  public void a(DialogSelectClass instance) {
    injectSettings(instance, settingsProvider.get());
    injectRepoTickets(instance, repoTicketsProvider.get());
    injectConfig(instance, configProvider.get());
  }

  @k_2("com.garratro.billet.clientv2.train.DialogSelectClass.settings")
  public static void injectSettings(DialogSelectClass instance, UserPreferences settings) {
    instance.settings = settings;
  }

  /**
   * A direct assignment, so DialogSelectClass.repoTickets must stay non-private under this name.
   */
  @k_2("com.garratro.billet.clientv2.train.DialogSelectClass.repoTickets")
  public static void injectRepoTickets(DialogSelectClass instance, NfcTicketRepository repoTickets) {
    instance.repoTickets = repoTickets;
  }

  @k_2("com.garratro.billet.clientv2.train.DialogSelectClass.config")
  public static void injectConfig(DialogSelectClass instance, AppConfig config) {
    instance.config = config;
  }
}
