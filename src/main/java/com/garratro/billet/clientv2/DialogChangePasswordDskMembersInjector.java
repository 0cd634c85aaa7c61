/*
 * Dagger members injector that fills four fields of an existing ChangePasswordDialog. It keeps one
 * provider per field. injectMembers asks each provider for a value once per call and passes it to
 * the matching static inject method, which does a plain field assignment. The static methods can
 * also be called directly to set a single field.
 */
package com.garratro.billet.clientv2;

import javax.inject.Provider;

import appeal.AppealApi;

import app.data.AppSettings;
import app.data.SearchHistory;

import app.token.RepoToken;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@dagger.internal.QualifierMetadata
public final class DialogChangePasswordDskMembersInjector implements dagger.MembersInjector<ChangePasswordDialog> {
  /**
   * Each provider feeds the field named in its inject method: this one supplies the SearchHistory
   * for credRepo, then come AppealApi for remoteUtils, RepoToken for tokenRemote and AppSettings
   * for config.
   */
  private final Provider<SearchHistory> credRepoProvider;

  private final Provider<AppealApi> remoteUtilsProvider;

  private final Provider<RepoToken> tokenRemoteProvider;

  private final Provider<AppSettings> configProvider;

  /**
   * The constructor and create take providers in the same order that injectMembers() uses.
   */
  public DialogChangePasswordDskMembersInjector(Provider<SearchHistory> credRepoProvider,
      Provider<AppealApi> remoteUtilsProvider, Provider<RepoToken> tokenRemoteProvider,
      Provider<AppSettings> configProvider) {
    this.credRepoProvider = credRepoProvider;
    this.remoteUtilsProvider = remoteUtilsProvider;
    this.tokenRemoteProvider = tokenRemoteProvider;
    this.configProvider = configProvider;
  }

  /**
   * Static factory with the same effect as the constructor; it returns the instance typed as the
   * MembersInjector interface.
   */
  public static dagger.MembersInjector<ChangePasswordDialog> create(
      Provider<SearchHistory> credRepoProvider, Provider<AppealApi> remoteUtilsProvider,
      Provider<RepoToken> tokenRemoteProvider, Provider<AppSettings> configProvider) {
    return new DialogChangePasswordDskMembersInjector(credRepoProvider, remoteUtilsProvider, tokenRemoteProvider, configProvider);
  }

  @Override
  public void injectMembers(ChangePasswordDialog instance) {
    // Fields are written one at a time in this order. If a provider's get throws, the fields set
    // before it stay set and the later ones keep their old values.
    injectCredRepo(instance, credRepoProvider.get());
    injectRemoteUtils(instance, remoteUtilsProvider.get());
    injectTokenRemote(instance, tokenRemoteProvider.get());
    injectConfig(instance, configProvider.get());
  }

  /**
   * The static setters are listed alphabetically, not in the order that injectMembers() calls them.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.ChangePasswordDialog.config")
  public static void injectConfig(ChangePasswordDialog instance, AppSettings config) {
    // Direct assignment with no null check, which requires that the dialog's field is not private.
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.ChangePasswordDialog.credRepo")
  public static void injectCredRepo(ChangePasswordDialog instance, SearchHistory credRepo) {
    instance.credRepo = credRepo;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.ChangePasswordDialog.remoteUtils")
  public static void injectRemoteUtils(ChangePasswordDialog instance, AppealApi remoteUtils) {
    instance.remoteUtils = remoteUtils;
  }

  /**
   * The signature string must match ChangePasswordDialog.tokenRemote exactly, like the other
   * three.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.ChangePasswordDialog.tokenRemote")
  public static void injectTokenRemote(ChangePasswordDialog instance, RepoToken tokenRemote) {
    instance.tokenRemote = tokenRemote;
  }
}
