package com.garratro.billet.clientv2;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InjectedFieldSignature;

import dagger.internal.QualifierMetadata;

import app.data.AppSettings;

import app.data.SearchHistory;

import dagger.MembersInjector;

/**
 * Sets the credRepo and config fields of a CardTopupDialog instance. Each get() is called once per
 * injection, and the results are not checked for null.
 */
@DaggerGenerated
@QualifierMetadata
public final class DialogTopupSttMembersInjector implements MembersInjector<CardTopupDialog> {
  private final Provider<SearchHistory> credRepo;

  private final Provider<AppSettings> config;

  public DialogTopupSttMembersInjector(Provider<SearchHistory> credRepo,
      Provider<AppSettings> config) {
    this.credRepo = credRepo;
    this.config = config;
  }

  public static MembersInjector<CardTopupDialog> create(Provider<SearchHistory> credRepo,
      Provider<AppSettings> config) {
    return new DialogTopupSttMembersInjector(credRepo, config);
  }

  @Override
  public void injectMembers(CardTopupDialog instance) {
    injectCredRepo(instance, credRepo.get());
    injectConfig(instance, config.get());
  }

  /**
   * The string must match the CardTopupDialog field written here, and that field must stay
   * reachable from this package.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.CardTopupDialog.credRepo")
  public static void injectCredRepo(CardTopupDialog instance, SearchHistory credRepo) {
    instance.credRepo = credRepo;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.CardTopupDialog.config")
  public static void injectConfig(CardTopupDialog instance, AppSettings config) {
    instance.config = config;
  }
}
