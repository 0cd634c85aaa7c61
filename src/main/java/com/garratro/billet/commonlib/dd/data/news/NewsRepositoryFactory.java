/*
 * Each get() asks the three providers and builds a fresh NewsRepository, so repeated calls yield
 * separate instances unless the component caches them. The static create wraps the providers for
 * component code. The static provideNewsRepository builds an instance from values already in hand.
 */
package com.garratro.billet.commonlib.dd.data.news;

import app.data.UserPreferences;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds NewsRepository straight from the two DAOs and user preferences, with no module method,
 * so no null check is applied.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NewsRepositoryFactory implements Factory<NewsRepository> {
  private final javax.inject.Provider<NewsItemDao> daoItemsProvider;

  private final javax.inject.Provider<ReadNewsIdDao> daoReadProvider;

  private final javax.inject.Provider<UserPreferences> settingsProvider;

  public NewsRepositoryFactory(javax.inject.Provider<NewsItemDao> daoItemsProvider,
      javax.inject.Provider<ReadNewsIdDao> daoReadProvider, javax.inject.Provider<UserPreferences> settingsProvider) {
    this.daoItemsProvider = daoItemsProvider;
    this.daoReadProvider = daoReadProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public NewsRepository get() {
    // Calls the item DAO provider, then the read-id DAO provider, then the preferences provider,
    // on every request.
    return provideNewsRepository(daoItemsProvider.get(), daoReadProvider.get(), settingsProvider.get());
  }

  public static NewsRepositoryFactory create(javax.inject.Provider<NewsItemDao> daoItemsProvider,
      javax.inject.Provider<ReadNewsIdDao> daoReadProvider, javax.inject.Provider<UserPreferences> settingsProvider) {
    return new NewsRepositoryFactory(daoItemsProvider, daoReadProvider, settingsProvider);
  }

  public static NewsRepository provideNewsRepository(NewsItemDao daoItems, ReadNewsIdDao daoRead,
      UserPreferences settings) {
    // Arguments follow the NewsRepository constructor order: item DAO, read-id DAO, then
    // settings.
    return new NewsRepository(daoItems, daoRead, settings);
  }
}
