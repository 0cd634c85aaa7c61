package com.garratro.billet.clientv2;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InjectedFieldSignature;

import dagger.internal.QualifierMetadata;

import data.AppSettings;

import app.data.SearchHistory;

import dagger.MembersInjector;

/**
 * Sets the credRepo and config fields of a DialogTopupStt instance. Each get() is called once per
 * injection, and the results are not checked for null.
 */
@DaggerGenerated
@QualifierMetadata
public final class DialogTopupSttMembersInjector implements MembersInjector<DialogTopupStt> {
  private final Provider<SearchHistory> credRepo;

  private final Provider<AppSettings> config;

  public DialogTopupSttMembersInjector(Provider<SearchHistory> credRepo,
      Provider<AppSettings> config) {
    this.credRepo = credRepo;
    this.config = config;
  }

  public static MembersInjector<DialogTopupStt> create(Provider<SearchHistory> credRepo,
      Provider<AppSettings> config) {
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
  @InjectedFieldSignature("com.garratro.billet.clientv2.DialogTopupStt.credRepo")
  public static void injectCredRepo(DialogTopupStt instance, SearchHistory credRepo) {
    instance.credRepo = credRepo;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.DialogTopupStt.config")
  public static void injectConfig(DialogTopupStt instance, AppSettings config) {
    instance.config = config;
  }
}
