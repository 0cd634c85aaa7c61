package com.garratro.billet.clientv2.tiles;

import P4.c_2;

import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository;

import config.AppConfig;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.w_2;

import app.annotation2.g_2;

@dagger.internal.e_2
@w_2
public final class DialogSettingsMembersInjector implements g_2<DialogSettingsTiles> {
  /**
   * Fields are filled in order, config then repoFares. get() is called on each holder every time a
   * runs.
   */
  private final c_2<AppConfig> config;

  private final c_2<PurchasedSubscriptionRepository> repoFares;

  public DialogSettingsMembersInjector(c_2<AppConfig> config,
      c_2<PurchasedSubscriptionRepository> repoFares) {
    this.config = config;
    this.repoFares = repoFares;
  }

  public static g_2<DialogSettingsTiles> create(
      c_2<AppConfig> config,
      c_2<PurchasedSubscriptionRepository> repoFares) {
    return new DialogSettingsMembersInjector(config, repoFares);
  }

  @Override
  public void a(DialogSettingsTiles instance) {
    injectConfig(instance, config.get());
    injectRepoFares(instance, repoFares.get());
  }

  /**
   * These static setters write the fields directly, so DialogSettingsTiles.config and repoFares
   * must not be private.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.tiles.DialogSettingsTiles.config")
  public static void injectConfig(DialogSettingsTiles instance, AppConfig config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tiles.DialogSettingsTiles.repoFares")
  public static void injectRepoFares(DialogSettingsTiles instance,
      PurchasedSubscriptionRepository repoFares) {
    instance.repoFares = repoFares;
  }
}
