package com.garratro.billet.clientv2;

import P4.c_2;

import dagger.internal.e_2;

import dagger.internal.k_2;

import dagger.internal.w_2;

import data.AppSettings;

import app.data.SearchHistory;

import app.annotation2.g_2;

/**
 * Sets the credRepo and config fields of a DialogTopupStt instance. Each get() is called once per
 * injection, and the results are not checked for null.
 */
@e_2
@w_2
public final class DialogTopupSttMembersInjector implements g_2<DialogTopupStt> {
  private final c_2<SearchHistory> credRepo;

  private final c_2<AppSettings> config;

  public DialogTopupSttMembersInjector(c_2<SearchHistory> credRepo,
      c_2<AppSettings> config) {
    this.credRepo = credRepo;
    this.config = config;
  }

  public static g_2<DialogTopupStt> create(c_2<SearchHistory> credRepo,
      c_2<AppSettings> config) {
    return new DialogTopupSttMembersInjector(credRepo, config);
  }

  @Override
  public void a(DialogTopupStt instance) {
    injectCredRepo(instance, credRepo.get());
    injectConfig(instance, config.get());
  }

  /**
   * The string must match the DialogTopupStt field written here, and that field must stay
   * reachable from this package.
   */
  @k_2("com.garratro.billet.clientv2.DialogTopupStt.credRepo")
  public static void injectCredRepo(DialogTopupStt instance, SearchHistory credRepo) {
    instance.credRepo = credRepo;
  }

  @k_2("com.garratro.billet.clientv2.DialogTopupStt.config")
  public static void injectConfig(DialogTopupStt instance, AppSettings config) {
    instance.config = config;
  }
}
