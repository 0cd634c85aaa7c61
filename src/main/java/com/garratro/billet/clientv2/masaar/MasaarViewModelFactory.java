package com.garratro.billet.clientv2.masaar;

import P4.c_2;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

import app.data.AppSettings;
import app.data.UserPreferences;

import binary.BinaryRepository;

import checklist.ChecklistRepo;

import news.LocalNewsRepo;
import news.NewsApi;

/**
 * Builds MainViewModel from six providers. Go by the type arguments, not the field names:
 * mapperProvider supplies ChecklistRepo and preferencesProvider supplies BinaryRepository.
 */
@e_2
@w_2
@x_2
public final class MasaarViewModelFactory implements h_2<MainViewModel> {
  private final c_2<NewsApi> serviceProvider;

  private final c_2<LocalNewsRepo> repositoryProvider;

  private final c_2<ChecklistRepo> mapperProvider;

  private final c_2<AppSettings> configProvider;

  private final c_2<UserPreferences> settingsProvider;

  private final c_2<BinaryRepository> preferencesProvider;

  public MasaarViewModelFactory(c_2<NewsApi> serviceProvider,
                                c_2<LocalNewsRepo> repositoryProvider,
                                c_2<ChecklistRepo> mapperProvider,
                                c_2<AppSettings> configProvider,
                                c_2<UserPreferences> settingsProvider,
                                c_2<BinaryRepository> preferencesProvider) {
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MainViewModel get() {
    // Every get() asks each provider again. The order must match the MainViewModel constructor:
    // news API, local news, checklist, app settings, user preferences, binary repository.
    return newInstance(serviceProvider.get(), repositoryProvider.get(), mapperProvider.get(), configProvider.get(), settingsProvider.get(), preferencesProvider.get());
  }

  public static MasaarViewModelFactory create(c_2<NewsApi> serviceProvider,
      c_2<LocalNewsRepo> repositoryProvider, c_2<ChecklistRepo> mapperProvider,
      c_2<AppSettings> configProvider, c_2<UserPreferences> settingsProvider,
      c_2<BinaryRepository> preferencesProvider) {
    return new MasaarViewModelFactory(serviceProvider, repositoryProvider, mapperProvider, configProvider, settingsProvider, preferencesProvider);
  }

  /**
   * Builds directly from already resolved values, without going through the providers.
   */
  public static MainViewModel newInstance(NewsApi service, LocalNewsRepo repository,
      ChecklistRepo mapper, AppSettings config, UserPreferences settings,
      BinaryRepository preferences) {
    return new MainViewModel(service, repository, mapper, config, settings, preferences);
  }
}
