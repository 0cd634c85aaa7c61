package com.garratro.billet.clientv2.tags;

import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository;

import P4.c_2;

import accounts.AccountsRepository;

import app.annotation2.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import dagger.internal.w_2;

import app.data.AppSettings;
import app.data.SearchHistory;
import app.data.UserPreferences;

import events.EventsRepository;

import app.nfc.tag.NfcTagStore;

import qr.QrKeysRepository;

/**
 * Sets the eight injected fields of FragmentCards, the same field types as
 * FragmentCardsOldInjector; get() is called on every source each time injectMembers runs.
 */
@e_2
@w_2
public final class FragmentCardsInjector implements MembersInjector<FragmentCards> {
  private final c_2<EventsRepository> repoEvents;

  private final c_2<SearchHistory> credsRepo;

  private final c_2<AppSettings> config;

  private final c_2<PurchasedSubscriptionRepository> repoFares;

  private final c_2<AccountsRepository> repoAccounts;

  private final c_2<NfcTagStore> repoTags;

  private final c_2<UserPreferences> settings;

  private final c_2<QrKeysRepository> repoQr;

  public FragmentCardsInjector(c_2<EventsRepository> repoEvents,
      c_2<SearchHistory> credsRepo, c_2<AppSettings> config,
      c_2<PurchasedSubscriptionRepository> repoFares, c_2<AccountsRepository> repoAccounts,
      c_2<NfcTagStore> repoTags, c_2<UserPreferences> settings,
      c_2<QrKeysRepository> repoQr) {
    this.repoEvents = repoEvents;
    this.credsRepo = credsRepo;
    this.config = config;
    this.repoFares = repoFares;
    this.repoAccounts = repoAccounts;
    this.repoTags = repoTags;
    this.settings = settings;
    this.repoQr = repoQr;
  }

  /**
   * The argument order matches the constructor, but here repoEvents comes first and credsRepo
   * second, unlike FragmentCardsOldInjector. All eight types differ, so copying the other order
   * fails to compile.
   */
  public static MembersInjector<FragmentCards> create(c_2<EventsRepository> repoEvents,
      c_2<SearchHistory> credsRepo, c_2<AppSettings> config,
      c_2<PurchasedSubscriptionRepository> repoFares, c_2<AccountsRepository> repoAccounts,
      c_2<NfcTagStore> repoTags, c_2<UserPreferences> settings,
      c_2<QrKeysRepository> repoQr) {
    return new FragmentCardsInjector(repoEvents, credsRepo, config, repoFares, repoAccounts, repoTags, settings, repoQr);
  }

  /**
   * The static setters each assign one field without an instance of this class; the annotation
   * names the FragmentCards field set.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.FragmentCards.config")
  public static void injectConfig(FragmentCards instance, AppSettings config) {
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
    // The fields are set in constructor order. If one get() throws, the earlier fields are already
    // assigned and the later ones keep their previous values.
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
