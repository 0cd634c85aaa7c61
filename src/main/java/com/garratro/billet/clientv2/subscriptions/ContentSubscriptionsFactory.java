/*
 * Injects four dependencies into an existing ContentSubscriptions as its MembersInjector. The
 * constructor or create stores one Provider per field. injectMembers calls get() on each in the
 * order config, settings, repoFare, repoTags and passes every result to a static setter that
 * assigns a single field. Each call fetches all four values anew, since nothing is held between
 * calls.
 */
package com.garratro.billet.clientv2.subscriptions;

import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;
import app.data.UserPreferences;

import app.nfc.tag.NfcTagStore;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ContentSubscriptionsFactory implements MembersInjector<ContentSubscriptions> {
  private final Provider<AppSettings> config;

  private final Provider<UserPreferences> settings;

  private final Provider<PurchasedSubscriptionRepository> repoFare;

  private final Provider<NfcTagStore> repoTags;

  /**
   * Parameter order is config, settings, repoFare, repoTags. All four Provider types differ, so a
   * misordered call does not compile.
   */
  public ContentSubscriptionsFactory(Provider<AppSettings> config,
      Provider<UserPreferences> settings, Provider<PurchasedSubscriptionRepository> repoFare,
      Provider<NfcTagStore> repoTags) {
    this.config = config;
    this.settings = settings;
    this.repoFare = repoFare;
    this.repoTags = repoTags;
  }

  public static MembersInjector<ContentSubscriptions> create(Provider<AppSettings> config,
      Provider<UserPreferences> settings, Provider<PurchasedSubscriptionRepository> repoFare,
      Provider<NfcTagStore> repoTags) {
    return new ContentSubscriptionsFactory(config, settings, repoFare, repoTags);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.subscriptions.ContentSubscriptions.config")
  public static void injectConfig(ContentSubscriptions instance, AppSettings config) {
    // Direct field write: config in ContentSubscriptions must stay accessible from this package
    // for this line to compile.
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.subscriptions.ContentSubscriptions.repoFare")
  public static void injectRepoFare(ContentSubscriptions instance,
      PurchasedSubscriptionRepository repoFare) {
    instance.repoFare = repoFare;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.subscriptions.ContentSubscriptions.repoTags")
  public static void injectRepoTags(ContentSubscriptions instance, NfcTagStore repoTags) {
    instance.repoTags = repoTags;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.subscriptions.ContentSubscriptions.settings")
  public static void injectSettings(ContentSubscriptions instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @Override
  public void injectMembers(ContentSubscriptions instance) {
    // A value that get() returns as null is stored as null, since no step here checks it.
    injectConfig(instance, config.get());
    injectSettings(instance, settings.get());
    injectRepoFare(instance, repoFare.get());
    injectRepoTags(instance, repoTags.get());
  }
}
