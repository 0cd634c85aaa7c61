/*
 * Dagger factory that builds a new MainViewModel on each get() call from six providers. The
 * constructor and create() only store the providers and fetch nothing. newInstance() takes values
 * that are already resolved and is the only place that calls the MainViewModel constructor, so
 * get() and any direct caller share its argument order.
 */
package com.garratro.billet.clientv2.masaar;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.data.AppSettings;
import app.data.UserPreferences;

import binary.BinaryRepository;

import checklist.ChecklistRepo;

import app.news.LocalNewsRepo;
import app.news.NewsApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MasaarViewModelFactory implements Factory<MainViewModel> {
  /**
   * Field names follow the constructor parameters, not the types: serviceProvider yields NewsApi,
   * repositoryProvider LocalNewsRepo, mapperProvider ChecklistRepo, and preferencesProvider
   * BinaryRepository.
   */
  private final Provider<NewsApi> serviceProvider;

  private final Provider<LocalNewsRepo> repositoryProvider;

  private final Provider<ChecklistRepo> mapperProvider;

  private final Provider<AppSettings> configProvider;

  private final Provider<UserPreferences> settingsProvider;

  private final Provider<BinaryRepository> preferencesProvider;

  public MasaarViewModelFactory(Provider<NewsApi> serviceProvider,
                                Provider<LocalNewsRepo> repositoryProvider,
                                Provider<ChecklistRepo> mapperProvider,
                                Provider<AppSettings> configProvider,
                                Provider<UserPreferences> settingsProvider,
                                Provider<BinaryRepository> preferencesProvider) {
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MainViewModel get() {
    // Providers are asked left to right in constructor order. If one throws, the values already
    // fetched are dropped and no view model is built.
    return newInstance(serviceProvider.get(), repositoryProvider.get(), mapperProvider.get(), configProvider.get(), settingsProvider.get(), preferencesProvider.get());
  }

  public static MasaarViewModelFactory create(Provider<NewsApi> serviceProvider,
      Provider<LocalNewsRepo> repositoryProvider, Provider<ChecklistRepo> mapperProvider,
      Provider<AppSettings> configProvider, Provider<UserPreferences> settingsProvider,
      Provider<BinaryRepository> preferencesProvider) {
    return new MasaarViewModelFactory(serviceProvider, repositoryProvider, mapperProvider, configProvider, settingsProvider, preferencesProvider);
  }

  public static MainViewModel newInstance(NewsApi service, LocalNewsRepo repository,
      ChecklistRepo mapper, AppSettings config, UserPreferences settings,
      BinaryRepository preferences) {
    // Arguments reach MainViewModel in this order: news API, local news repo, checklist repo, app
    // settings, user preferences, binary repository.
    return new MainViewModel(service, repository, mapper, config, settings, preferences);
  }
}
