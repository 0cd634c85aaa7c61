/*
 * Sets the five injected fields of DialogCities from providers supplied at construction. An
 * instance comes from the constructor or from create. injectMembers then takes one value from each
 * provider and hands it to the matching static inject method, which assigns the field directly.
 * Each static method can also be called alone to set one field, and its InjectedFieldSignature
 * annotation records the name of the field it assigns.
 */
package com.garratro.billet.commonlib.authentication;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import app.data.AppSettings;
import app.data.CityRepository;
import app.data.CountrySource;
import app.data.SupportFieldsSource;
import app.data.UserPreferences;
import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class DialogCitiesMembersInjector implements MembersInjector<DialogCities> {
  /**
   * Each provider is asked for a value on every injectMembers call, so whether the same object is
   * reused depends on the provider's own scoping.
   */
  private final javax.inject.Provider<CountrySource> countriesRemoteProvider;

  private final javax.inject.Provider<CityRepository> countriesLocalProvider;

  private final javax.inject.Provider<AppSettings> configProvider;

  private final javax.inject.Provider<SupportFieldsSource> repoClientConfigProvider;

  private final javax.inject.Provider<UserPreferences> settingsProvider;

  /**
   * Only stores the providers; no value is requested until injectMembers runs.
   */
  public DialogCitiesMembersInjector(javax.inject.Provider<CountrySource> countriesRemoteProvider,
      javax.inject.Provider<CityRepository> countriesLocalProvider, javax.inject.Provider<AppSettings> configProvider,
      javax.inject.Provider<SupportFieldsSource> repoClientConfigProvider,
      javax.inject.Provider<UserPreferences> settingsProvider) {
    this.countriesRemoteProvider = countriesRemoteProvider;
    this.countriesLocalProvider = countriesLocalProvider;
    this.configProvider = configProvider;
    this.repoClientConfigProvider = repoClientConfigProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static factory equal to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<DialogCities> create(
      javax.inject.Provider<CountrySource> countriesRemoteProvider,
      javax.inject.Provider<CityRepository> countriesLocalProvider, javax.inject.Provider<AppSettings> configProvider,
      javax.inject.Provider<SupportFieldsSource> repoClientConfigProvider,
      javax.inject.Provider<UserPreferences> settingsProvider) {
    return new DialogCitiesMembersInjector(countriesRemoteProvider, countriesLocalProvider, configProvider, repoClientConfigProvider, settingsProvider);
  }

  /**
   * Assigns the field with no null check, so a null config leaves DialogCities.config null.
   */
  @InjectedFieldSignature("com.garratro.billet.commonlib.authentication.DialogCities.config")
  public static void injectConfig(DialogCities instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.authentication.DialogCities.countriesLocal")
  public static void injectCountriesLocal(DialogCities instance, CityRepository countriesLocal) {
    instance.countriesLocal = countriesLocal;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.authentication.DialogCities.countriesRemote")
  public static void injectCountriesRemote(DialogCities instance, CountrySource countriesRemote) {
    instance.countriesRemote = countriesRemote;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.authentication.DialogCities.repoClientConfig")
  public static void injectRepoClientConfig(DialogCities instance, SupportFieldsSource repoClientConfig) {
    instance.repoClientConfig = repoClientConfig;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.authentication.DialogCities.settings")
  public static void injectSettings(DialogCities instance, UserPreferences settings) {
    instance.settings = settings;
  }

  /**
   * Fields are set in the fixed order countriesRemote, countriesLocal, config, repoClientConfig,
   * settings; if any provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(DialogCities instance) {
    injectCountriesRemote(instance, countriesRemoteProvider.get());
    injectCountriesLocal(instance, countriesLocalProvider.get());
    injectConfig(instance, configProvider.get());
    injectRepoClientConfig(instance, repoClientConfigProvider.get());
    injectSettings(instance, settingsProvider.get());
  }
}
