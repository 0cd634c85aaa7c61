package com.garratro.billet.clientv2.bus;

import P4.c_2;

import app.data.AppSettings;
import app.data.UserPreferences;
import com.garratro.billet.commonlib.trip.domain.intercity.TripRepository;

import dagger.internal.e_2;
import dagger.internal.k_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

@e_2
@w_2
public final class SearchResultBusMembersInjector implements g_2<DialogSearchResultBus> {
  private final c_2<UserPreferences> settingsProvider;

  private final c_2<AppSettings> configProvider;

  private final c_2<TripRepository> repoPricesRemoteProvider;

  /**
   * Stores the providers only; no value is fetched until a() runs.
   */
  public SearchResultBusMembersInjector(c_2<UserPreferences> settingsProvider,
      c_2<AppSettings> configProvider, c_2<TripRepository> repoPricesRemoteProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.repoPricesRemoteProvider = repoPricesRemoteProvider;
  }

  public static g_2<DialogSearchResultBus> create(
      c_2<UserPreferences> settingsProvider, c_2<AppSettings> configProvider,
      c_2<TripRepository> repoPricesRemoteProvider) {
    return new SearchResultBusMembersInjector(settingsProvider, configProvider, repoPricesRemoteProvider);
  }

  @Override
  public void a(DialogSearchResultBus instance) {
    // Fixed order: settings, then config, then repoPricesRemote; a throwing provider leaves later
    // fields unset.
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
    injectRepoPricesRemote(instance, repoPricesRemoteProvider.get());
  }

  @k_2("com.garratro.billet.clientv2.bus.DialogSearchResultBus.config")
  public static void injectConfig(DialogSearchResultBus instance, AppSettings config) {
    // Direct field writes, so these fields must stay visible in this package; nulls are stored as
    // is.
    instance.config = config;
  }

  @k_2("com.garratro.billet.clientv2.bus.DialogSearchResultBus.repoPricesRemote")
  public static void injectRepoPricesRemote(DialogSearchResultBus instance,
      TripRepository repoPricesRemote) {
    instance.repoPricesRemote = repoPricesRemote;
  }

  @k_2("com.garratro.billet.clientv2.bus.DialogSearchResultBus.settings")
  public static void injectSettings(DialogSearchResultBus instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
