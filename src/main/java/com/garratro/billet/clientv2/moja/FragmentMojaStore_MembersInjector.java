package com.garratro.billet.clientv2.moja;

import P4.c_2;

import config.AppSettings;

import dagger.internal.k_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

@dagger.internal.e_2
@w_2
public final class FragmentMojaStore_MembersInjector implements g_2<TicketSearchFragment> {
  private final c_2<AppSettings> configProvider;

  public FragmentMojaStore_MembersInjector(c_2<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static g_2<TicketSearchFragment> create(
      c_2<AppSettings> configProvider) {
    return new FragmentMojaStore_MembersInjector(configProvider);
  }

  @Override
  public void a(TicketSearchFragment instance) {
    // get() runs on every injection, so each fragment receives whatever the provider yields at
    // that moment.
    injectConfig(instance, configProvider.get());
  }

  @k_2("com.garratro.billet.clientv2.moja.FragmentMojaStore.config")
  public static void injectConfig(TicketSearchFragment instance, AppSettings config) {
    instance.config = config;
  }
}
