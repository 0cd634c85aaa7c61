/*
 * Fills the two injected fields of a DialogTripPlan: cache gets an AppealRepository and config
 * gets an AppSettings. The providers are stored when the object is built and read on each
 * injectMembers call. Each static inject method assigns one field directly on the instance.
 */
package com.garratro.billet.clientv2.maps;

import appeal.AppealRepository;

import dagger.internal.InjectedFieldSignature;

import app.data.AppSettings;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class DialogTripPlanMembersInjectorFactory implements dagger.MembersInjector<DialogTripPlan> {
  private final javax.inject.Provider<AppealRepository> cacheProvider;

  private final javax.inject.Provider<AppSettings> configProvider;

  public DialogTripPlanMembersInjectorFactory(javax.inject.Provider<AppealRepository> cacheProvider,
      javax.inject.Provider<AppSettings> configProvider) {
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
  }

  public static dagger.MembersInjector<DialogTripPlan> create(javax.inject.Provider<AppealRepository> cacheProvider,
      javax.inject.Provider<AppSettings> configProvider) {
    return new DialogTripPlanMembersInjectorFactory(cacheProvider, configProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.maps.DialogTripPlan.cache")
  public static void injectCache(DialogTripPlan instance, AppealRepository cache) {
    instance.cache = cache;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.maps.DialogTripPlan.config")
  public static void injectConfig(DialogTripPlan instance, AppSettings config) {
    instance.config = config;
  }

  /**
   * Cache first, then config; one get per provider on each call.
   */
  @Override
  public void injectMembers(DialogTripPlan instance) {
    injectCache(instance, cacheProvider.get());
    injectConfig(instance, configProvider.get());
  }
}
