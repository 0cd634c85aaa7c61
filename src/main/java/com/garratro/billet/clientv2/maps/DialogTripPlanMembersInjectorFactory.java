package com.garratro.billet.clientv2.maps;

import appeal.AppealRepository;

import dagger.internal.InjectedFieldSignature;

import app.data.AppSettings;

@dagger.internal.e_2
@dagger.internal.w_2
public final class DialogTripPlanMembersInjectorFactory implements f4.g_2<DialogTripPlan> {
  private final P4.c_2<AppealRepository> cacheProvider;

  private final P4.c_2<AppSettings> configProvider;

  public DialogTripPlanMembersInjectorFactory(P4.c_2<AppealRepository> cacheProvider,
      P4.c_2<AppSettings> configProvider) {
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
  }

  public static f4.g_2<DialogTripPlan> create(P4.c_2<AppealRepository> cacheProvider,
      P4.c_2<AppSettings> configProvider) {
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

  @Override
  public void a(DialogTripPlan instance) {
    // cache is set before config, with one get() call each.
    injectCache(instance, cacheProvider.get());
    injectConfig(instance, configProvider.get());
  }
}
