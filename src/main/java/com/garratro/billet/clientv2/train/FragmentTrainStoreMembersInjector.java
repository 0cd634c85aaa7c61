package com.garratro.billet.clientv2.train;

import dagger.internal.e_2;
import dagger.internal.k_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

import data.AppConfig;
import app.data.SearchHistory;
import app.data.UserPreferences;
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository;

import P4.c_2;

/**
 * Sets config, credsRepo, settings and repoTickets on FragmentTrainStore, in that order.
 */
@e_2
@w_2
public final class FragmentTrainStoreMembersInjector implements g_2<FragmentTrainStore> {
  private final c_2<AppConfig> configProvider;

  private final c_2<SearchHistory> credsRepoProvider;

  private final c_2<UserPreferences> settingsProvider;

  private final c_2<NfcTicketRepository> repoTicketsProvider;

  /**
   * The four providers have distinct types, so reordering them here or in create() fails to
   * compile.
   */
  public FragmentTrainStoreMembersInjector(c_2<AppConfig> configProvider,
      c_2<SearchHistory> credsRepoProvider, c_2<UserPreferences> settingsProvider,
      c_2<NfcTicketRepository> repoTicketsProvider) {
    this.configProvider = configProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.settingsProvider = settingsProvider;
    this.repoTicketsProvider = repoTicketsProvider;
  }

  public static g_2<FragmentTrainStore> create(c_2<AppConfig> configProvider,
      c_2<SearchHistory> credsRepoProvider, c_2<UserPreferences> settingsProvider,
      c_2<NfcTicketRepository> repoTicketsProvider) {
    return new FragmentTrainStoreMembersInjector(configProvider, credsRepoProvider, settingsProvider, repoTicketsProvider);
  }

  /**
   * Calls get() on all four providers on every call. The values are assigned without null checks.
   */
  @Override
  public void a(FragmentTrainStore instance) {
    injectConfig(instance, configProvider.get());
    injectCredsRepo(instance, credsRepoProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectRepoTickets(instance, repoTicketsProvider.get());
  }

  @k_2("com.garratro.billet.clientv2.train.FragmentTrainStore.config")
  public static void injectConfig(FragmentTrainStore instance, AppConfig config) {
    instance.config = config;
  }

  /**
   * A direct assignment, so FragmentTrainStore.credsRepo must stay reachable from this package
   * under this name.
   */
  @k_2("com.garratro.billet.clientv2.train.FragmentTrainStore.credsRepo")
  public static void injectCredsRepo(FragmentTrainStore instance, SearchHistory credsRepo) {
    instance.credsRepo = credsRepo;
  }

  @k_2("com.garratro.billet.clientv2.train.FragmentTrainStore.settings")
  public static void injectSettings(FragmentTrainStore instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @k_2("com.garratro.billet.clientv2.train.FragmentTrainStore.repoTickets")
  public static void injectRepoTickets(FragmentTrainStore instance, NfcTicketRepository repoTickets) {
    instance.repoTickets = repoTickets;
  }
}
