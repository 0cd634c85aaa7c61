package com.garratro.billet.clientv2.maps;

import dagger.internal.InjectedFieldSignature;

import app.data.AppSettings;
import app.data.CityRepository;
import app.data.UserPreferences;

@dagger.internal.e_2
@dagger.internal.w_2
public final class DialogMapStdOptionsMembersInjectorFactory implements f4.g_2<DialogMapStdOptions> {
  private final P4.c_2<CityRepository> repoCountriesProvider;

  private final P4.c_2<UserPreferences> settingsProvider;

  private final P4.c_2<AppSettings> configProvider;

  public DialogMapStdOptionsMembersInjectorFactory(
      P4.c_2<CityRepository> repoCountriesProvider,
      P4.c_2<UserPreferences> settingsProvider, P4.c_2<AppSettings> configProvider) {
    this.repoCountriesProvider = repoCountriesProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static f4.g_2<DialogMapStdOptions> create(
      P4.c_2<CityRepository> repoCountriesProvider,
      P4.c_2<UserPreferences> settingsProvider, P4.c_2<AppSettings> configProvider) {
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

  @Override
  public void a(DialogMapStdOptions instance) {
    // Injection order is repoCountries, settings, then config, with one get() call each.
    injectRepoCountries(instance, repoCountriesProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
  }
}
