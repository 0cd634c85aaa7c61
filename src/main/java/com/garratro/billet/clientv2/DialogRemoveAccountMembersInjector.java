/*
 * Fills the four injected fields of a DialogRemoveAccount from four providers. injectMembers takes
 * one value from each provider per call and hands it to the matching static inject method, in the
 * order repoLogin, repoEvents, credsRepo, config. Each static method writes one field and can also
 * be called on its own. create builds the same injector as the constructor.
 */
package com.garratro.billet.clientv2;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;
import app.data.ProfileStore;
import app.data.SearchHistory;
import events.EventsRepository;

/**
 * Injects the fields of DialogRemoveAccount (the first commit carried its entry point,
 * DialogRemoveAccountInjector, but not this class), in the shape of its siblings.
 */
@DaggerGenerated
@QualifierMetadata
public final class DialogRemoveAccountMembersInjector implements MembersInjector<DialogRemoveAccount> {
  private final Provider<ProfileStore> repoLoginProvider;

  private final Provider<EventsRepository> repoEventsProvider;

  private final Provider<SearchHistory> credsRepoProvider;

  private final Provider<AppSettings> configProvider;

  public DialogRemoveAccountMembersInjector(Provider<ProfileStore> repoLoginProvider,
      Provider<EventsRepository> repoEventsProvider, Provider<SearchHistory> credsRepoProvider,
      Provider<AppSettings> configProvider) {
    // Only the providers are kept here; no dependency is resolved until injectMembers runs.
    this.repoLoginProvider = repoLoginProvider;
    this.repoEventsProvider = repoEventsProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.configProvider = configProvider;
  }

  /**
   * Static factory with the same four providers, in the same order as the constructor.
   */
  public static MembersInjector<DialogRemoveAccount> create(Provider<ProfileStore> repoLoginProvider,
      Provider<EventsRepository> repoEventsProvider, Provider<SearchHistory> credsRepoProvider,
      Provider<AppSettings> configProvider) {
    return new DialogRemoveAccountMembersInjector(repoLoginProvider, repoEventsProvider, credsRepoProvider, configProvider);
  }

  @Override
  public void injectMembers(DialogRemoveAccount instance) {
    // get is called once per field on every injection, so whether two dialogs receive the same
    // object depends on how each provider is scoped.
    injectRepoLogin(instance, repoLoginProvider.get());
    injectRepoEvents(instance, repoEventsProvider.get());
    injectCredsRepo(instance, credsRepoProvider.get());
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.DialogRemoveAccount.repoLogin")
  public static void injectRepoLogin(DialogRemoveAccount instance, ProfileStore repoLogin) {
    // Writes the field directly, so the field must be accessible from this package.
    instance.repoLogin = repoLogin;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.DialogRemoveAccount.repoEvents")
  public static void injectRepoEvents(DialogRemoveAccount instance, EventsRepository repoEvents) {
    instance.repoEvents = repoEvents;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.DialogRemoveAccount.credsRepo")
  public static void injectCredsRepo(DialogRemoveAccount instance, SearchHistory credsRepo) {
    instance.credsRepo = credsRepo;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.DialogRemoveAccount.config")
  public static void injectConfig(DialogRemoveAccount instance, AppSettings config) {
    instance.config = config;
  }
}
