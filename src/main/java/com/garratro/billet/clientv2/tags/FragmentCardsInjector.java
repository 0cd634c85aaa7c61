/*
 * Fills eight fields of an existing FragmentCards as its MembersInjector. The constructor or
 * create keeps one Provider per field. injectMembers calls get() on each in the order repoEvents,
 * credsRepo, config, repoFares, repoAccounts, repoTags, settings, repoQr, and passes every result
 * to a static setter that writes a single field. Because nothing is kept between calls, injecting
 * two fragments makes sixteen get() calls. The static setters also work on their own to set one
 * field.
 */
package com.garratro.billet.clientv2.tags;

import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository;

import javax.inject.Provider;

import accounts.AccountsRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;
import app.data.SearchHistory;
import app.data.UserPreferences;

import events.EventsRepository;

import app.nfc.tag.NfcTagStore;

import qrkeys.QrKeysRepository;

@DaggerGenerated
@QualifierMetadata
public final class FragmentCardsInjector implements MembersInjector<FragmentCards> {
  /**
   * Each Provider field is read only in injectMembers and feeds the FragmentCards field with the
   * same name.
   */
  private final Provider<EventsRepository> repoEvents;

  private final Provider<SearchHistory> credsRepo;

  private final Provider<AppSettings> config;

  private final Provider<PurchasedSubscriptionRepository> repoFares;

  private final Provider<AccountsRepository> repoAccounts;

  private final Provider<NfcTagStore> repoTags;

  private final Provider<UserPreferences> settings;

  private final Provider<QrKeysRepository> repoQr;

  /**
   * Argument order starts with repoEvents, unlike the FragmentCardsOld injector, which starts with
   * credsRepo. The eight Provider types are all distinct, so a misordered call fails to compile.
   */
  public FragmentCardsInjector(Provider<EventsRepository> repoEvents,
      Provider<SearchHistory> credsRepo, Provider<AppSettings> config,
      Provider<PurchasedSubscriptionRepository> repoFares, Provider<AccountsRepository> repoAccounts,
      Provider<NfcTagStore> repoTags, Provider<UserPreferences> settings,
      Provider<QrKeysRepository> repoQr) {
    this.repoEvents = repoEvents;
    this.credsRepo = credsRepo;
    this.config = config;
    this.repoFares = repoFares;
    this.repoAccounts = repoAccounts;
    this.repoTags = repoTags;
    this.settings = settings;
    this.repoQr = repoQr;
  }

  public static MembersInjector<FragmentCards> create(Provider<EventsRepository> repoEvents,
      Provider<SearchHistory> credsRepo, Provider<AppSettings> config,
      Provider<PurchasedSubscriptionRepository> repoFares, Provider<AccountsRepository> repoAccounts,
      Provider<NfcTagStore> repoTags, Provider<UserPreferences> settings,
      Provider<QrKeysRepository> repoQr) {
    // Returns the same object the constructor would build, typed as the MembersInjector interface.
    return new FragmentCardsInjector(repoEvents, credsRepo, config, repoFares, repoAccounts, repoTags, settings, repoQr);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.FragmentCards.config")
  public static void injectConfig(FragmentCards instance, AppSettings config) {
    // Direct field write, so FragmentCards must keep config, and every other field set below,
    // visible to this package. The annotation names the target field.
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.FragmentCards.credsRepo")
  public static void injectCredsRepo(FragmentCards instance, SearchHistory credsRepo) {
    instance.credsRepo = credsRepo;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.FragmentCards.repoAccounts")
  public static void injectRepoAccounts(FragmentCards instance,
      AccountsRepository repoAccounts) {
    instance.repoAccounts = repoAccounts;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.FragmentCards.repoEvents")
  public static void injectRepoEvents(FragmentCards instance, EventsRepository repoEvents) {
    instance.repoEvents = repoEvents;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.FragmentCards.repoFares")
  public static void injectRepoFares(FragmentCards instance,
      PurchasedSubscriptionRepository repoFares) {
    instance.repoFares = repoFares;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.FragmentCards.repoQr")
  public static void injectRepoQr(FragmentCards instance, QrKeysRepository repoQr) {
    instance.repoQr = repoQr;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.FragmentCards.repoTags")
  public static void injectRepoTags(FragmentCards instance, NfcTagStore repoTags) {
    instance.repoTags = repoTags;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.FragmentCards.settings")
  public static void injectSettings(FragmentCards instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @Override
  public void injectMembers(FragmentCards instance) {
    // A get() that throws stops the sequence. For example, if repoFares.get() fails, repoEvents,
    // credsRepo and config already hold new values and the other five fields are untouched.
    injectRepoEvents(instance, repoEvents.get());
    injectCredsRepo(instance, credsRepo.get());
    injectConfig(instance, config.get());
    injectRepoFares(instance, repoFares.get());
    injectRepoAccounts(instance, repoAccounts.get());
    injectRepoTags(instance, repoTags.get());
    injectSettings(instance, settings.get());
    injectRepoQr(instance, repoQr.get());
  }
}
