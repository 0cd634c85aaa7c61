/*
 * Sets six dependency fields on a FragmentTiles instance from Providers handed in once at
 * construction, either directly or through the static create factory. injectMembers calls get() on
 * every provider each time it runs and passes each result to the matching static setter. Each
 * setter assigns the field directly, so FragmentTiles must keep those fields non-private and stay
 * in this package. A setter can also be called on its own to fill one field without any provider.
 */
package com.garratro.billet.clientv2.tiles;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.data.AppSettings;
import app.data.UserPreferences;
import app.nfc.tag.NfcTagStore;
import events.EventsRepository;
import qrkeys.QrKeysRepository;
import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FragmentTilesMembersInjector implements MembersInjector<FragmentTiles> {
  /**
   * Supplies the value written to FragmentTiles.config; each of the other provider fields pairs
   * with one setter in the same way.
   */
  private final Provider<AppSettings> configProvider;

  private final Provider<EventsRepository> eventsProvider;

  private final Provider<UserPreferences> settingsProvider;

  private final Provider<PurchasedSubscriptionRepository> faresProvider;

  private final Provider<QrKeysRepository> qrProvider;

  private final Provider<NfcTagStore> tagsProvider;

  public FragmentTilesMembersInjector(Provider<AppSettings> configProvider,
      Provider<EventsRepository> eventsProvider, Provider<UserPreferences> settingsProvider,
      Provider<PurchasedSubscriptionRepository> faresProvider, Provider<QrKeysRepository> qrProvider,
      Provider<NfcTagStore> tagsProvider) {
    this.configProvider = configProvider;
    this.eventsProvider = eventsProvider;
    this.settingsProvider = settingsProvider;
    this.faresProvider = faresProvider;
    this.qrProvider = qrProvider;
    this.tagsProvider = tagsProvider;
  }

  /**
   * Builds the same object as the constructor, typed as the MembersInjector interface so callers
   * need not name this class.
   */
  public static MembersInjector<FragmentTiles> create(Provider<AppSettings> configProvider,
      Provider<EventsRepository> eventsProvider, Provider<UserPreferences> settingsProvider,
      Provider<PurchasedSubscriptionRepository> faresProvider, Provider<QrKeysRepository> qrProvider,
      Provider<NfcTagStore> tagsProvider) {
    return new FragmentTilesMembersInjector(configProvider, eventsProvider, settingsProvider, faresProvider, qrProvider, tagsProvider);
  }

  /**
   * The annotation string records the fully qualified field this setter writes, so it must name
   * the same field as the assignment below.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.tiles.FragmentTiles.config")
  public static void setConfig(FragmentTiles instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tiles.FragmentTiles.repoEvents")
  public static void setRepoEvents(FragmentTiles instance, EventsRepository repoEvents) {
    instance.repoEvents = repoEvents;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tiles.FragmentTiles.repoFares")
  public static void setRepoFares(FragmentTiles instance, PurchasedSubscriptionRepository repoFares) {
    instance.repoFares = repoFares;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tiles.FragmentTiles.repoQr")
  public static void setRepoQr(FragmentTiles instance, QrKeysRepository repoQr) {
    instance.repoQr = repoQr;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tiles.FragmentTiles.repoTags")
  public static void setRepoTags(FragmentTiles instance, NfcTagStore repoTags) {
    instance.repoTags = repoTags;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tiles.FragmentTiles.settings")
  public static void setSettings(FragmentTiles instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @Override
  public void injectMembers(FragmentTiles instance) {
    // Fields are filled in the order config, repoEvents, settings, repoFares, repoQr, repoTags,
    // not in the setters' declaration order; if a provider's get() throws, the fields before it
    // are already set and the rest stay untouched.
    setConfig(instance, configProvider.get());
    setRepoEvents(instance, eventsProvider.get());
    setSettings(instance, settingsProvider.get());
    setRepoFares(instance, faresProvider.get());
    setRepoQr(instance, qrProvider.get());
    setRepoTags(instance, tagsProvider.get());
  }
}
