/*
 * Fills the eight dependency fields of a FragmentCardsOld that already exists, rather than passing
 * them through its constructor. The constructor, or the equivalent static create, stores one
 * Provider per field. injectMembers then calls get() on each Provider in a fixed order and hands
 * each result to a static setter that writes one field of the given instance. The static setters
 * can also be called alone to set a single field without building this class. Nothing is cached
 * here, so each injectMembers call fetches all eight values again.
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
public final class FragmentCardsOldInjector implements MembersInjector<FragmentCardsOld> {
  /**
   * Each Provider field is read only in injectMembers, where its get() result goes to the
   * FragmentCardsOld field with the same name.
   */
  private final Provider<SearchHistory> credsRepo;

  private final Provider<AppSettings> config;

  private final Provider<PurchasedSubscriptionRepository> repoFares;

  private final Provider<EventsRepository> repoEvents;

  private final Provider<AccountsRepository> repoAccounts;

  private final Provider<NfcTagStore> repoTags;

  private final Provider<UserPreferences> settings;

  private final Provider<QrKeysRepository> repoQr;

  /**
   * Arguments are positional in the order credsRepo, config, repoFares, repoEvents, repoAccounts,
   * repoTags, settings, repoQr. Every type is different, so swapping two arguments fails to
   * compile instead of crossing fields.
   */
  public FragmentCardsOldInjector(Provider<SearchHistory> credsRepo,
      Provider<AppSettings> config, Provider<PurchasedSubscriptionRepository> repoFares,
      Provider<EventsRepository> repoEvents, Provider<AccountsRepository> repoAccounts,
      Provider<NfcTagStore> repoTags, Provider<UserPreferences> settings,
      Provider<QrKeysRepository> repoQr) {
    this.credsRepo = credsRepo;
    this.config = config;
    this.repoFares = repoFares;
    this.repoEvents = repoEvents;
    this.repoAccounts = repoAccounts;
    this.repoTags = repoTags;
    this.settings = settings;
    this.repoQr = repoQr;
  }

  public static MembersInjector<FragmentCardsOld> create(Provider<SearchHistory> credsRepo,
      Provider<AppSettings> config, Provider<PurchasedSubscriptionRepository> repoFares,
      Provider<EventsRepository> repoEvents, Provider<AccountsRepository> repoAccounts,
      Provider<NfcTagStore> repoTags, Provider<UserPreferences> settings,
      Provider<QrKeysRepository> repoQr) {
    // Returns the same kind of object as calling the constructor, typed as the MembersInjector
    // interface.
    return new FragmentCardsOldInjector(credsRepo, config, repoFares, repoEvents, repoAccounts, repoTags, settings, repoQr);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.FragmentCardsOld.config")
  public static void injectConfig(FragmentCardsOld instance, AppSettings config) {
    // Writes straight into the field, so FragmentCardsOld must keep config visible to this
    // package. The annotation string names that field.
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.FragmentCardsOld.credsRepo")
  public static void injectCredsRepo(FragmentCardsOld instance, SearchHistory credsRepo) {
    instance.credsRepo = credsRepo;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.FragmentCardsOld.repoAccounts")
  public static void injectRepoAccounts(FragmentCardsOld instance,
      AccountsRepository repoAccounts) {
    instance.repoAccounts = repoAccounts;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.FragmentCardsOld.repoEvents")
  public static void injectRepoEvents(FragmentCardsOld instance,
      EventsRepository repoEvents) {
    instance.repoEvents = repoEvents;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.FragmentCardsOld.repoFares")
  public static void injectRepoFares(FragmentCardsOld instance,
      PurchasedSubscriptionRepository repoFares) {
    instance.repoFares = repoFares;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.FragmentCardsOld.repoQr")
  public static void injectRepoQr(FragmentCardsOld instance, QrKeysRepository repoQr) {
    instance.repoQr = repoQr;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.FragmentCardsOld.repoTags")
  public static void injectRepoTags(FragmentCardsOld instance, NfcTagStore repoTags) {
    instance.repoTags = repoTags;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.FragmentCardsOld.settings")
  public static void injectSettings(FragmentCardsOld instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @Override
  public void injectMembers(FragmentCardsOld instance) {
    // Runs credsRepo first and repoQr last. If a get() throws, the fields set before it keep their
    // new values and the later ones stay as they were.
    injectCredsRepo(instance, credsRepo.get());
    injectConfig(instance, config.get());
    injectRepoFares(instance, repoFares.get());
    injectRepoEvents(instance, repoEvents.get());
    injectRepoAccounts(instance, repoAccounts.get());
    injectRepoTags(instance, repoTags.get());
    injectSettings(instance, settings.get());
    injectRepoQr(instance, repoQr.get());
  }
}
