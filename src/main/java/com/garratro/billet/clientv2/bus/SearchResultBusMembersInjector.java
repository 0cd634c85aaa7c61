/*
 * Fills the settings, config and repoPricesRemote fields of a DialogSearchResultBus from three
 * providers. injectMembers takes one value from each provider per call and writes it through the
 * matching static setter. Each setter can also be used alone, for example to set one field in a
 * test. The order of the calls inside injectMembers decides the write order, not the order in
 * which the setters are declared.
 */
package com.garratro.billet.clientv2.bus;

import javax.inject.Provider;

import app.data.AppSettings;
import app.data.UserPreferences;
import com.garratro.billet.commonlib.trip.domain.intercity.TripRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class SearchResultBusMembersInjector implements MembersInjector<DialogSearchResultBus> {
  private final Provider<UserPreferences> settingsProvider;

  private final Provider<AppSettings> configProvider;

  private final Provider<TripRepository> repoPricesRemoteProvider;

  /**
   * Stores the providers only; no value is fetched until injectMembers() runs.
   */
  public SearchResultBusMembersInjector(Provider<UserPreferences> settingsProvider,
      Provider<AppSettings> configProvider, Provider<TripRepository> repoPricesRemoteProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.repoPricesRemoteProvider = repoPricesRemoteProvider;
  }

  public static MembersInjector<DialogSearchResultBus> create(
      Provider<UserPreferences> settingsProvider, Provider<AppSettings> configProvider,
      Provider<TripRepository> repoPricesRemoteProvider) {
    return new SearchResultBusMembersInjector(settingsProvider, configProvider, repoPricesRemoteProvider);
  }

  @Override
  public void injectMembers(DialogSearchResultBus instance) {
    // Order is settings, then config, then repoPricesRemote. If configProvider throws, settings is
    // already set and the other two fields keep their old values.
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
    injectRepoPricesRemote(instance, repoPricesRemoteProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.bus.DialogSearchResultBus.config")
  public static void injectConfig(DialogSearchResultBus instance, AppSettings config) {
    // Direct field write, so config must be non-private and visible from this package.
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.bus.DialogSearchResultBus.repoPricesRemote")
  public static void injectRepoPricesRemote(DialogSearchResultBus instance,
      TripRepository repoPricesRemote) {
    // Writes whatever repoPricesRemoteProvider supplied. This setter does not check for null.
    instance.repoPricesRemote = repoPricesRemote;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.bus.DialogSearchResultBus.settings")
  public static void injectSettings(DialogSearchResultBus instance, UserPreferences settings) {
    // Last of the three setters in the class, but the first one injectMembers calls.
    instance.settings = settings;
  }
}
