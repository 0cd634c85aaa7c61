/*
 * Builds CountryViewModel instances for Dagger. Four providers are stored at construction. Each
 * get() call fetches one value from each provider and passes them, in constructor order, to
 * newInstance. newInstance calls the view model's constructor directly.
 */
package com.garratro.billet.commonlib;

import app.data.AppSettings;
import app.data.CityRepository;
import app.data.CountrySource;
import app.data.UserPreferences;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelFactory implements Factory<CountryViewModel> {
  private final Provider<UserPreferences> localSettingsProvider;

  private final Provider<AppSettings> configProvider;

  private final Provider<CountrySource> countryRemoteRepoProvider;

  private final Provider<CityRepository> countryRepoLocalProvider;

  public ViewModelFactory(Provider<UserPreferences> localSettingsProvider,
      Provider<AppSettings> configProvider, Provider<CountrySource> countryRemoteRepoProvider,
      Provider<CityRepository> countryRepoLocalProvider) {
    this.localSettingsProvider = localSettingsProvider;
    this.configProvider = configProvider;
    this.countryRemoteRepoProvider = countryRemoteRepoProvider;
    this.countryRepoLocalProvider = countryRepoLocalProvider;
  }

  @Override
  public CountryViewModel get() {
    // Nothing is cached, so every call produces a new CountryViewModel and calls get() on all four
    // providers again.
    return newInstance(localSettingsProvider.get(), configProvider.get(), countryRemoteRepoProvider.get(), countryRepoLocalProvider.get());
  }

  public static ViewModelFactory create(Provider<UserPreferences> localSettingsProvider,
      Provider<AppSettings> configProvider, Provider<CountrySource> countryRemoteRepoProvider,
      Provider<CityRepository> countryRepoLocalProvider) {
    return new ViewModelFactory(localSettingsProvider, configProvider, countryRemoteRepoProvider, countryRepoLocalProvider);
  }

  /**
   * Takes ready-made dependencies instead of providers, so a view model can be built without
   * Dagger; the arguments reach the constructor in the same order.
   */
  public static CountryViewModel newInstance(UserPreferences localSettings, AppSettings config,
      CountrySource countryRemoteRepo, CityRepository countryRepoLocal) {
    return new CountryViewModel(localSettings, config, countryRemoteRepo, countryRepoLocal);
  }
}
