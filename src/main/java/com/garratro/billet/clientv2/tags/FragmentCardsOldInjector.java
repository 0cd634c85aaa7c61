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
 * Sets the eight injected fields of FragmentCardsOld. get() is called on each source every time
 * injectMembers runs; nothing is cached here between calls.
 */
@e_2
@w_2
public final class FragmentCardsOldInjector implements MembersInjector<FragmentCardsOld> {
  private final c_2<SearchHistory> credsRepo;

  private final c_2<AppSettings> config;

  private final c_2<PurchasedSubscriptionRepository> repoFares;

  private final c_2<EventsRepository> repoEvents;

  private final c_2<AccountsRepository> repoAccounts;

  private final c_2<NfcTagStore> repoTags;

  private final c_2<UserPreferences> settings;

  private final c_2<QrKeysRepository> repoQr;

  public FragmentCardsOldInjector(c_2<SearchHistory> credsRepo,
      c_2<AppSettings> config, c_2<PurchasedSubscriptionRepository> repoFares,
      c_2<EventsRepository> repoEvents, c_2<AccountsRepository> repoAccounts,
      c_2<NfcTagStore> repoTags, c_2<UserPreferences> settings,
      c_2<QrKeysRepository> repoQr) {
    this.credsRepo = credsRepo;
    this.config = config;
    this.repoFares = repoFares;
    this.repoEvents = repoEvents;
    this.repoAccounts = repoAccounts;
    this.repoTags = repoTags;
    this.settings = settings;
    this.repoQr = repoQr;
  }

  /**
   * The argument order matches the constructor: credsRepo, config, repoFares, repoEvents,
   * repoAccounts, repoTags, settings, repoQr. The eight type arguments all differ, so a swapped
   * pair is a compile error.
   */
  public static MembersInjector<FragmentCardsOld> create(c_2<SearchHistory> credsRepo,
      c_2<AppSettings> config, c_2<PurchasedSubscriptionRepository> repoFares,
      c_2<EventsRepository> repoEvents, c_2<AccountsRepository> repoAccounts,
      c_2<NfcTagStore> repoTags, c_2<UserPreferences> settings,
      c_2<QrKeysRepository> repoQr) {
    return new FragmentCardsOldInjector(credsRepo, config, repoFares, repoEvents, repoAccounts, repoTags, settings, repoQr);
  }

  /**
   * The static setters each assign one field without needing an instance of this class; the
   * annotation names the FragmentCardsOld field set.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.FragmentCardsOld.config")
  public static void injectConfig(FragmentCardsOld instance, AppSettings config) {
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
    // The fields are set in constructor order. A throwing get() stops the sequence there, leaving
    // the earlier fields assigned and the later ones with their previous values.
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
