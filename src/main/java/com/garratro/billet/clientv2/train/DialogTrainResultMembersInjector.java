package com.garratro.billet.clientv2.train;

import dagger.internal.e_2;
import dagger.internal.k_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

import data.AppConfig;
import com.garratro.billet.commonlib.trip.domain.intercity.TripRepository;

import P4.c_2;

/**
 * Sets config, then repoPriceRemote, on DialogTrainResult.
 */
@e_2
@w_2
public final class DialogTrainResultMembersInjector implements g_2<DialogTrainResult> {
  private final c_2<AppConfig> configProvider;

  private final c_2<TripRepository> repoPriceRemoteProvider;

  public DialogTrainResultMembersInjector(c_2<AppConfig> configProvider,
      c_2<TripRepository> repoPriceRemoteProvider) {
    this.configProvider = configProvider;
    this.repoPriceRemoteProvider = repoPriceRemoteProvider;
  }

  public static g_2<DialogTrainResult> create(c_2<AppConfig> configProvider,
      c_2<TripRepository> repoPriceRemoteProvider) {
    return new DialogTrainResultMembersInjector(configProvider, repoPriceRemoteProvider);
  }

  /**
   * Each call fetches new values from both providers and assigns them unchecked.
   */
  @Override
  public void a(DialogTrainResult instance) {
    injectConfig(instance, configProvider.get());
    injectRepoPriceRemote(instance, repoPriceRemoteProvider.get());
  }

  @k_2("com.garratro.billet.clientv2.train.DialogTrainResult.config")
  public static void injectConfig(DialogTrainResult instance, AppConfig config) {
    instance.config = config;
  }

  /**
   * A plain field write, so DialogTrainResult.repoPriceRemote must stay accessible from this
   * package.
   */
  @k_2("com.garratro.billet.clientv2.train.DialogTrainResult.repoPriceRemote")
  public static void injectRepoPriceRemote(DialogTrainResult instance,
      TripRepository repoPriceRemote) {
    instance.repoPriceRemote = repoPriceRemote;
  }
}
