package com.garratro.billet.commonlib;

import P4.c_2;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

import data.AppConfig;
import app.data.CityRepository;
import app.data.UserPreferences;

@e_2
@w_2
public final class FragmentLocationFactory implements g_2<FragmentLocation> {
  private final c_2<CityRepository> repoCountriesProvider;

  private final c_2<AppConfig> configProvider;

  private final c_2<UserPreferences> settingsProvider;

  public FragmentLocationFactory(c_2<CityRepository> repoCountriesProvider,
      c_2<AppConfig> configProvider, c_2<UserPreferences> settingsProvider) {
    this.repoCountriesProvider = repoCountriesProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  public static g_2<FragmentLocation> create(
      c_2<CityRepository> repoCountriesProvider, c_2<AppConfig> configProvider,
      c_2<UserPreferences> settingsProvider) {
    return new FragmentLocationFactory(repoCountriesProvider, configProvider, settingsProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.FragmentLocation.config")
  public static void injectConfig(FragmentLocation instance, AppConfig config) {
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
  public void a(FragmentLocation instance) {
    injectRepoCountries(instance, repoCountriesProvider.get());
    injectConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
  }
}
