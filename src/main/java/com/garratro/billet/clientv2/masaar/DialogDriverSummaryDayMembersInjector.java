package com.garratro.billet.clientv2.masaar;

import P4.c_2;

import dagger.internal.e_2;
import dagger.internal.k_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

import app.data.AppSettings;

/**
 * Sets DialogDriverSummaryDay's config field. Each a() call fetches from configProvider again, so
 * a repeated injection overwrites the earlier value.
 */
@e_2
@w_2
public final class DialogDriverSummaryDayMembersInjector implements g_2<DialogDriverSummaryDay> {
  private final c_2<AppSettings> configProvider;

  public DialogDriverSummaryDayMembersInjector(c_2<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static g_2<DialogDriverSummaryDay> create(
      c_2<AppSettings> configProvider) {
    return new DialogDriverSummaryDayMembersInjector(configProvider);
  }

  @Override
  public void a(DialogDriverSummaryDay instance) {
    injectConfig(instance, configProvider.get());
  }

  @k_2("com.garratro.billet.clientv2.masaar.DialogDriverSummaryDay.config")
  public static void injectConfig(DialogDriverSummaryDay instance, AppSettings config) {
    // This writes the field directly, so config must keep this name and stay visible to this
    // package.
    instance.config = config;
  }
}
