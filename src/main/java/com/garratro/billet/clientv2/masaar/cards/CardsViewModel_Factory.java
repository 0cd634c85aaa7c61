package com.garratro.billet.clientv2.masaar.cards;

import P4.c_2;

import accounts.AccountsRepository;

import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource;

import dagger.internal.h_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

import app.data.AppSettings;
import app.data.UserPreferences;

import events.EventsRepository;

import app.nfc.tag.NfcTagStore;

@dagger.internal.e_2
@w_2
@x_2
public final class CardsViewModel_Factory implements h_2<CardsViewModel> {
  private final c_2<EventsRepository> cardsApi;

  private final c_2<RouteDataSource> routes;

  private final c_2<AccountsRepository> fareRepository;

  private final c_2<NfcTagStore> repoTags;

  private final c_2<AppSettings> config;

  private final c_2<UserPreferences> settings;

  public CardsViewModel_Factory(c_2<EventsRepository> cardsApi,
      c_2<RouteDataSource> routes, c_2<AccountsRepository> fareRepository,
      c_2<NfcTagStore> repoTags, c_2<AppSettings> config,
      c_2<UserPreferences> settings) {
    this.cardsApi = cardsApi;
    this.routes = routes;
    this.fareRepository = fareRepository;
    this.repoTags = repoTags;
    this.config = config;
    this.settings = settings;
  }

  @Override
  public CardsViewModel get() {
    // Every call reads each provider again and builds a new CardsViewModel. Nothing is cached
    // here.
    return newInstance(cardsApi.get(), routes.get(), fareRepository.get(), repoTags.get(), config.get(), settings.get());
  }

  public static CardsViewModel_Factory create(c_2<EventsRepository> cardsApi,
      c_2<RouteDataSource> routes, c_2<AccountsRepository> fareRepository,
      c_2<NfcTagStore> repoTags, c_2<AppSettings> config,
      c_2<UserPreferences> settings) {
    return new CardsViewModel_Factory(cardsApi, routes, fareRepository, repoTags, config, settings);
  }

  /**
   * Builds from plain values without any providers. The arguments keep the same order as the
   * fields.
   */
  public static CardsViewModel newInstance(EventsRepository cardsApi,
      RouteDataSource routes, AccountsRepository fareRepository, NfcTagStore repoTags,
      AppSettings config, UserPreferences settings) {
    return new CardsViewModel(cardsApi, routes, fareRepository, repoTags, config, settings);
  }
}
