/*
 * Fills the repoCountries, config and settings fields of a FragmentLocation from the three
 * providers passed to the constructor or to create. injectMembers asks each provider for a value
 * on every injection, so provider scoping decides whether instances are shared between fragments.
 * Each static inject method sets one field directly, and the field named in its signature
 * annotation must match the one it assigns.
 */
package com.garratro.billet.commonlib;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import app.data.AppSettings;
import app.data.CityRepository;
import app.data.UserPreferences;

@DaggerGenerated
@QualifierMetadata
public final class FragmentLocationFactory implements MembersInjector<FragmentLocation> {
  private final Provider<CityRepository> repoCountriesProvider;

  private final Provider<AppSettings> configProvider;

  private final Provider<UserPreferences> settingsProvider;

  public FragmentLocationFactory(Provider<CityRepository> repoCountriesProvider,
      Provider<AppSettings> configProvider, Provider<UserPreferences> settingsProvider) {
    this.repoCountriesProvider = repoCountriesProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<FragmentLocation> create(
      Provider<CityRepository> repoCountriesProvider, Provider<AppSettings> configProvider,
      Provider<UserPreferences> settingsProvider) {
    return new FragmentLocationFactory(repoCountriesProvider, configProvider, settingsProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.FragmentLocation.config")
  public static void injectConfig(FragmentLocation instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.FragmentLocation.repoCountries")
  public static void injectRepoCountries(FragmentLocation instance, CityRepository repoCountries) {
    instance.repoCountries = repoCountries;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.FragmentLocation.settings")
  public static void injectSettings(FragmentLocation instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @Override
  public void injectMembers(FragmentLocation instance) {
    // The order is repoCountries, config, settings; each get() runs now, so if one provider
    // throws, the fields after it stay unset.
    injectRepoCountries(instance, repoCountriesProvider.get());
    injectConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
  }
}
