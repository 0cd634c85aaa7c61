/*
 * Dagger factory that builds NewsViewModel from four providers. get draws a fresh value from each
 * provider on every call and passes them to newInstance. newInstance takes them in the order
 * NewsApi, LocalNewsRepo, AppSettings, UserPreferences, matching the constructor.
 */
package com.garratro.billet.clientv2.news;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.news.LocalNewsRepo;
import app.news.NewsApi;
import app.data.AppSettings;
import app.data.UserPreferences;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NewsViewModel_Factory implements Factory<NewsViewModel> {
  private final Provider<NewsApi> repositoryProvider;

  private final Provider<LocalNewsRepo> schedulerProvider;

  private final Provider<AppSettings> configProvider;

  private final Provider<UserPreferences> accountProvider;

  public NewsViewModel_Factory(Provider<NewsApi> repositoryProvider,
      Provider<LocalNewsRepo> schedulerProvider, Provider<AppSettings> configProvider,
      Provider<UserPreferences> accountProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.configProvider = configProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public NewsViewModel get() {
    // A new NewsViewModel is created on every get; this factory keeps no instance.
    return newInstance(repositoryProvider.get(), schedulerProvider.get(), configProvider.get(), accountProvider.get());
  }

  public static NewsViewModel_Factory create(Provider<NewsApi> repositoryProvider,
      Provider<LocalNewsRepo> schedulerProvider, Provider<AppSettings> configProvider,
      Provider<UserPreferences> accountProvider) {
    return new NewsViewModel_Factory(repositoryProvider, schedulerProvider, configProvider, accountProvider);
  }

  public static NewsViewModel newInstance(NewsApi repository, LocalNewsRepo scheduler,
      AppSettings config, UserPreferences account) {
    return new NewsViewModel(repository, scheduler, config, account);
  }
}
