package com.garratro.billet.clientv2;

import P4.c_2;

import appeal.AppealApi;

import data.AppSettings;
import app.data.SearchHistory;

import remote.RepoToken;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;

@e_2
@dagger.internal.w_2
public final class DialogChangePasswordDskMembersInjector implements f4.g_2<DialogChangePasswordDsk> {
  private final c_2<SearchHistory> credRepoProvider;

  private final c_2<AppealApi> remoteUtilsProvider;

  private final c_2<RepoToken> tokenRemoteProvider;

  private final c_2<AppSettings> configProvider;

  /**
   * The constructor and create take providers in the same order that a() uses.
   */
  public DialogChangePasswordDskMembersInjector(c_2<SearchHistory> credRepoProvider,
      c_2<AppealApi> remoteUtilsProvider, c_2<RepoToken> tokenRemoteProvider,
      c_2<AppSettings> configProvider) {
    this.credRepoProvider = credRepoProvider;
    this.remoteUtilsProvider = remoteUtilsProvider;
    this.tokenRemoteProvider = tokenRemoteProvider;
    this.configProvider = configProvider;
  }

  public static f4.g_2<DialogChangePasswordDsk> create(
      c_2<SearchHistory> credRepoProvider, c_2<AppealApi> remoteUtilsProvider,
      c_2<RepoToken> tokenRemoteProvider, c_2<AppSettings> configProvider) {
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
