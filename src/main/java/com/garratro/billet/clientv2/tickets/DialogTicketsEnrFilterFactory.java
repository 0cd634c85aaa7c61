package com.garratro.billet.clientv2.tickets;

import P4.c_2;

import dagger.internal.e_2;
import dagger.internal.k_2;
import dagger.internal.w_2;

import app.data.AppSettings;

import app.annotation2.g_2;

@e_2
@w_2
public final class DialogTicketsEnrFilterFactory implements g_2<DialogTicketsEnrFilter> {
  private final c_2<AppSettings> configProvider;

  public DialogTicketsEnrFilterFactory(c_2<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static g_2<DialogTicketsEnrFilter> create(
      c_2<AppSettings> configProvider) {
    return new DialogTicketsEnrFilterFactory(configProvider);
  }

  @k_2("com.garratro.billet.clientv2.tickets.DialogTicketsEnrFilter.config")
  public static void injectConfig(DialogTicketsEnrFilter instance, AppSettings config) {
    // Direct field write, so the field must stay visible to this package.
    instance.config = config;
  }

  @Override
  public void a(DialogTicketsEnrFilter instance) {
    injectConfig(instance, configProvider.get());
  }
}
