/*
 * Fills the three injected fields of a DialogMapStdOptions, config, repoCountries and settings,
 * each from its own stored provider. The constructor and create only keep the providers, and each
 * injectMembers call asks all three again. The static inject methods each write one field directly
 * and can be used one at a time.
 */
package com.garratro.billet.clientv2.maps;

import dagger.internal.InjectedFieldSignature;

import app.data.AppSettings;
import app.data.CityRepository;
import app.data.UserPreferences;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class DialogMapStdOptionsMembersInjectorFactory implements dagger.MembersInjector<DialogMapStdOptions> {
  /**
   * Supplies the CityRepository that is written to the repoCountries field.
   */
  private final javax.inject.Provider<CityRepository> repoCountriesProvider;

  private final javax.inject.Provider<UserPreferences> settingsProvider;

  private final javax.inject.Provider<AppSettings> configProvider;

  public DialogMapStdOptionsMembersInjectorFactory(
      javax.inject.Provider<CityRepository> repoCountriesProvider,
      javax.inject.Provider<UserPreferences> settingsProvider, javax.inject.Provider<AppSettings> configProvider) {
    this.repoCountriesProvider = repoCountriesProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  /**
   * Same argument order as the constructor: the CityRepository provider, then settings, then
   * config.
   */
  public static dagger.MembersInjector<DialogMapStdOptions> create(
      javax.inject.Provider<CityRepository> repoCountriesProvider,
      javax.inject.Provider<UserPreferences> settingsProvider, javax.inject.Provider<AppSettings> configProvider) {
    return new DialogMapStdOptionsMembersInjectorFactory(repoCountriesProvider, settingsProvider, configProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.maps.DialogMapStdOptions.config")
  public static void injectConfig(DialogMapStdOptions instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.maps.DialogMapStdOptions.repoCountries")
  public static void injectRepoCountries(DialogMapStdOptions instance, CityRepository repoCountries) {
    instance.repoCountries = repoCountries;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.maps.DialogMapStdOptions.settings")
  public static void injectSettings(DialogMapStdOptions instance, UserPreferences settings) {
    instance.settings = settings;
  }

  /**
   * Sets the fields in the order repoCountries, settings, config, which differs from the
   * alphabetical order of the inject methods; a provider that throws leaves the fields after it
   * unset.
   */
  @Override
  public void injectMembers(DialogMapStdOptions instance) {
    injectRepoCountries(instance, repoCountriesProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
  }
}
