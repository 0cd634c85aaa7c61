/*
 * Works as the MembersInjector for CardsFragment. A constructor or create stores the field
 * sources, and injectMembers pulls a value from each and hands it to the matching static setter.
 * The order is fixed at localSettings, repoLogin, config, repoFares, repoEvents, repoAccounts,
 * repoTags. Values are stored exactly as returned, null included.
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
import app.data.ProfileStore;
import app.data.UserPreferences;

import events.EventsRepository;

import app.nfc.tag.NfcTagStore;

/**
 * Sets the seven injected fields of CardsFragment. Each field has its own source, and get() is
 * called on every source each time injectMembers runs, so injecting two fragments makes fourteen
 * get() calls.
 */
@DaggerGenerated
@QualifierMetadata
public final class FragmentCardsDskInjector implements MembersInjector<CardsFragment> {
  /**
   * Each Provider field below is read only in injectMembers and feeds the CardsFragment field of
   * the same name.
   */
  private final Provider<UserPreferences> localSettings;

  private final Provider<ProfileStore> repoLogin;

  private final Provider<AppSettings> config;

  private final Provider<PurchasedSubscriptionRepository> repoFares;

  private final Provider<EventsRepository> repoEvents;

  private final Provider<AccountsRepository> repoAccounts;

  private final Provider<NfcTagStore> repoTags;

  /**
   * Positional order is localSettings, repoLogin, config, repoFares, repoEvents, repoAccounts,
   * repoTags. All seven Provider types differ, so a swapped argument is a compile error rather
   * than a crossed field.
   */
  public FragmentCardsDskInjector(Provider<UserPreferences> localSettings,
      Provider<ProfileStore> repoLogin, Provider<AppSettings> config,
      Provider<PurchasedSubscriptionRepository> repoFares,
      Provider<EventsRepository> repoEvents, Provider<AccountsRepository> repoAccounts,
      Provider<NfcTagStore> repoTags) {
    this.localSettings = localSettings;
    this.repoLogin = repoLogin;
    this.config = config;
    this.repoFares = repoFares;
    this.repoEvents = repoEvents;
    this.repoAccounts = repoAccounts;
    this.repoTags = repoTags;
  }

  public static MembersInjector<CardsFragment> create(Provider<UserPreferences> localSettings,
      Provider<ProfileStore> repoLogin, Provider<AppSettings> config,
      Provider<PurchasedSubscriptionRepository> repoFares,
      Provider<EventsRepository> repoEvents, Provider<AccountsRepository> repoAccounts,
      Provider<NfcTagStore> repoTags) {
    // Equivalent to the constructor, but returns the result typed as the MembersInjector
    // interface.
    return new FragmentCardsDskInjector(localSettings, repoLogin, config, repoFares, repoEvents, repoAccounts, repoTags);
  }

  /**
   * The static setters assign exactly one field each and can be called without an instance of this
   * class; the annotation names the CardsFragment field being set.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.CardsFragment.config")
  public static void injectConfig(CardsFragment instance, AppSettings config) {
    // Each setter writes the CardsFragment field directly, so those fields must stay visible to
    // this package or these lines will not compile.
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.CardsFragment.localSettings")
  public static void injectLocalSettings(CardsFragment instance, UserPreferences localSettings) {
    instance.localSettings = localSettings;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.CardsFragment.repoAccounts")
  public static void injectRepoAccounts(CardsFragment instance,
      AccountsRepository repoAccounts) {
    instance.repoAccounts = repoAccounts;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.CardsFragment.repoEvents")
  public static void injectRepoEvents(CardsFragment instance, EventsRepository repoEvents) {
    instance.repoEvents = repoEvents;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.CardsFragment.repoFares")
  public static void injectRepoFares(CardsFragment instance,
      PurchasedSubscriptionRepository repoFares) {
    instance.repoFares = repoFares;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.CardsFragment.repoLogin")
  public static void injectRepoLogin(CardsFragment instance, ProfileStore repoLogin) {
    instance.repoLogin = repoLogin;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.CardsFragment.repoTags")
  public static void injectRepoTags(CardsFragment instance, NfcTagStore repoTags) {
    instance.repoTags = repoTags;
  }

  @Override
  public void injectMembers(CardsFragment instance) {
    // Runs in a fixed order; if any get() throws, fields set earlier in this method keep their new
    // values while later ones stay unchanged. For example, a failure in repoFares.get() leaves
    // localSettings, repoLogin and config updated and leaves repoFares, repoEvents, repoAccounts
    // and repoTags as they were.
    injectLocalSettings(instance, localSettings.get());
    injectRepoLogin(instance, repoLogin.get());
    injectConfig(instance, config.get());
    injectRepoFares(instance, repoFares.get());
    injectRepoEvents(instance, repoEvents.get());
    injectRepoAccounts(instance, repoAccounts.get());
    injectRepoTags(instance, repoTags.get());
  }
}
