package com.garratro.billet.clientv2;

import javax.inject.Provider;

import appeal.AppealApi;

import data.AppSettings;
import app.data.SearchHistory;

import app.token.RepoToken;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@dagger.internal.QualifierMetadata
public final class DialogChangePasswordDskMembersInjector implements dagger.MembersInjector<DialogChangePasswordDsk> {
  private final Provider<SearchHistory> credRepoProvider;

  private final Provider<AppealApi> remoteUtilsProvider;

  private final Provider<RepoToken> tokenRemoteProvider;

  private final Provider<AppSettings> configProvider;

  /**
   * The constructor and create take providers in the same order that a() uses.
   */
  public DialogChangePasswordDskMembersInjector(Provider<SearchHistory> credRepoProvider,
      Provider<AppealApi> remoteUtilsProvider, Provider<RepoToken> tokenRemoteProvider,
      Provider<AppSettings> configProvider) {
    this.credRepoProvider = credRepoProvider;
    this.remoteUtilsProvider = remoteUtilsProvider;
    this.tokenRemoteProvider = tokenRemoteProvider;
    this.configProvider = configProvider;
  }

  public static dagger.MembersInjector<DialogChangePasswordDsk> create(
      Provider<SearchHistory> credRepoProvider, Provider<AppealApi> remoteUtilsProvider,
      Provider<RepoToken> tokenRemoteProvider, Provider<AppSettings> configProvider) {
    return new DialogChangePasswordDskMembersInjector(credRepoProvider, remoteUtilsProvider, tokenRemoteProvider, configProvider);
  }

  @Override
  public void a(DialogChangePasswordDsk instance) {
    injectCredRepo(instance, credRepoProvider.get());
    injectRemoteUtils(instance, remoteUtilsProvider.get());
    injectTokenRemote(instance, tokenRemoteProvider.get());
    injectConfig(instance, configProvider.get());
  }

  /**
   * The static setters are listed alphabetically, not in the order that a() calls them.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.DialogChangePasswordDsk.config")
  public static void injectConfig(DialogChangePasswordDsk instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.DialogChangePasswordDsk.credRepo")
  public static void injectCredRepo(DialogChangePasswordDsk instance, SearchHistory credRepo) {
    instance.credRepo = credRepo;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.DialogChangePasswordDsk.remoteUtils")
  public static void injectRemoteUtils(DialogChangePasswordDsk instance, AppealApi remoteUtils) {
    instance.remoteUtils = remoteUtils;
  }

  /**
   * The signature string must match DialogChangePasswordDsk.tokenRemote exactly, like the other
   * three.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.DialogChangePasswordDsk.tokenRemote")
  public static void injectTokenRemote(DialogChangePasswordDsk instance, RepoToken tokenRemote) {
    instance.tokenRemote = tokenRemote;
  }
}
