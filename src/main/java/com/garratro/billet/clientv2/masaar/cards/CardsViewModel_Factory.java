/*
 * Builds MasaarCardsViewModel instances from six providers, one for each constructor parameter in
 * order. create or the constructor stores the providers. get pulls one value from each provider
 * and passes them to newInstance, which calls the view model constructor. newInstance can also be
 * called directly with ready values and no providers.
 */
package com.garratro.billet.clientv2.masaar.cards;

import javax.inject.Provider;

import accounts.AccountsRepository;

import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.data.AppSettings;
import app.data.UserPreferences;

import events.EventsRepository;

import app.nfc.tag.NfcTagStore;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CardsViewModel_Factory implements Factory<MasaarCardsViewModel> {
  /**
   * cardsApi supplies the EventsRepository that becomes the first constructor argument, whatever
   * its name suggests.
   */
  private final Provider<EventsRepository> cardsApi;

  private final Provider<RouteDataSource> routes;

  /**
   * fareRepository supplies the AccountsRepository that goes in third position.
   */
  private final Provider<AccountsRepository> fareRepository;

  private final Provider<NfcTagStore> repoTags;

  private final Provider<AppSettings> config;

  private final Provider<UserPreferences> settings;

  /**
   * Providers are stored without null checks, so a null provider fails only when get is called.
   */
  public CardsViewModel_Factory(Provider<EventsRepository> cardsApi,
      Provider<RouteDataSource> routes, Provider<AccountsRepository> fareRepository,
      Provider<NfcTagStore> repoTags, Provider<AppSettings> config,
      Provider<UserPreferences> settings) {
    this.cardsApi = cardsApi;
    this.routes = routes;
    this.fareRepository = fareRepository;
    this.repoTags = repoTags;
    this.config = config;
    this.settings = settings;
  }

  @Override
  public MasaarCardsViewModel get() {
    // Every call reads each provider again and builds a new MasaarCardsViewModel. Nothing is cached
    // here.
    return newInstance(cardsApi.get(), routes.get(), fareRepository.get(), repoTags.get(), config.get(), settings.get());
  }

  /**
   * Does the same as the constructor, and each call returns a new factory.
   */
  public static CardsViewModel_Factory create(Provider<EventsRepository> cardsApi,
      Provider<RouteDataSource> routes, Provider<AccountsRepository> fareRepository,
      Provider<NfcTagStore> repoTags, Provider<AppSettings> config,
      Provider<UserPreferences> settings) {
    return new CardsViewModel_Factory(cardsApi, routes, fareRepository, repoTags, config, settings);
  }

  /**
   * The arguments must follow the constructor's order: events repository, routes, accounts
   * repository, tag store, app settings, then user preferences. Swapping two arguments of the same
   * type would compile and still pass the wrong object.
   */
  public static MasaarCardsViewModel newInstance(EventsRepository cardsApi,
      RouteDataSource routes, AccountsRepository fareRepository, NfcTagStore repoTags,
      AppSettings config, UserPreferences settings) {
    return new MasaarCardsViewModel(cardsApi, routes, fareRepository, repoTags, config, settings);
  }
}
