/*
 * Dagger members injector for DialogSettingsTiles. It holds one provider per injected field and
 * pulls a value from each when injectMembers runs. Each value is written straight into the
 * target's field through the matching static helper.
 */
package com.garratro.billet.clientv2.tiles;

import javax.inject.Provider;

import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository;

import app.data.AppSettings;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class DialogSettingsMembersInjector implements MembersInjector<DialogSettingsTiles> {
  private final Provider<AppSettings> config;

  private final Provider<PurchasedSubscriptionRepository> repoFares;

  public DialogSettingsMembersInjector(Provider<AppSettings> config,
      Provider<PurchasedSubscriptionRepository> repoFares) {
    this.config = config;
    this.repoFares = repoFares;
  }

  public static MembersInjector<DialogSettingsTiles> create(
      Provider<AppSettings> config,
      Provider<PurchasedSubscriptionRepository> repoFares) {
    return new DialogSettingsMembersInjector(config, repoFares);
  }

  @Override
  public void injectMembers(DialogSettingsTiles instance) {
    // Config is assigned before repoFares. Each get() runs at injection time, so whether an
    // instance is shared depends on how the provider is bound.
    injectConfig(instance, config.get());
    injectRepoFares(instance, repoFares.get());
  }

  /**
   * The assignment is direct, so the annotated field in DialogSettingsTiles must stay non-private
   * and keep this exact name.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.tiles.DialogSettingsTiles.config")
  public static void injectConfig(DialogSettingsTiles instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tiles.DialogSettingsTiles.repoFares")
  public static void injectRepoFares(DialogSettingsTiles instance,
      PurchasedSubscriptionRepository repoFares) {
    instance.repoFares = repoFares;
  }
}
