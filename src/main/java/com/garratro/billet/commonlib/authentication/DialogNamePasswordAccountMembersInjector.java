/*
 * Injects NamePasswordAccountDialog by drawing one value from each of four providers held since
 * construction. injectMembers calls the static per-field methods in turn, and those methods can
 * also be used on their own to set a single field.
 */
package com.garratro.billet.commonlib.authentication;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import app.data.AppSettings;
import app.data.HostRepo;
import app.data.SearchHistory;
import dagger.MembersInjector;
import app.token.RepoToken;

/**
 * Sets the four injected fields of NamePasswordAccountDialog by direct assignment, so those fields
 * must stay visible within this package.
 */
@DaggerGenerated
@QualifierMetadata
public final class DialogNamePasswordAccountMembersInjector implements MembersInjector<NamePasswordAccountDialog> {
  /**
   * Each provider is queried on every injectMembers call and never by the constructor.
   */
  private final javax.inject.Provider<RepoToken> tokenRemoteProvider;

  private final javax.inject.Provider<SearchHistory> credsRepoProvider;

  private final javax.inject.Provider<HostRepo> repoHostsProvider;

  private final javax.inject.Provider<AppSettings> configProvider;

  /**
   * Parameter order matches create; since all four provider types differ, a misordered argument
   * fails to compile.
   */
  public DialogNamePasswordAccountMembersInjector(javax.inject.Provider<RepoToken> tokenRemoteProvider,
      javax.inject.Provider<SearchHistory> credsRepoProvider, javax.inject.Provider<HostRepo> repoHostsProvider,
      javax.inject.Provider<AppSettings> configProvider) {
    this.tokenRemoteProvider = tokenRemoteProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.repoHostsProvider = repoHostsProvider;
    this.configProvider = configProvider;
  }

  /**
   * Static factory that only forwards to the constructor.
   */
  public static MembersInjector<NamePasswordAccountDialog> create(
      javax.inject.Provider<RepoToken> tokenRemoteProvider, javax.inject.Provider<SearchHistory> credsRepoProvider,
      javax.inject.Provider<HostRepo> repoHostsProvider, javax.inject.Provider<AppSettings> configProvider) {
    return new DialogNamePasswordAccountMembersInjector(tokenRemoteProvider, credsRepoProvider, repoHostsProvider, configProvider);
  }

  /**
   * Each static inject method performs a single assignment with no checks, so a null argument is
   * stored as is.
   */
  @InjectedFieldSignature("com.garratro.billet.commonlib.authentication.NamePasswordAccountDialog.config")
  public static void injectConfig(NamePasswordAccountDialog instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.authentication.NamePasswordAccountDialog.credsRepo")
  public static void injectCredsRepo(NamePasswordAccountDialog instance, SearchHistory credsRepo) {
    instance.credsRepo = credsRepo;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.authentication.NamePasswordAccountDialog.repoHosts")
  public static void injectRepoHosts(NamePasswordAccountDialog instance, HostRepo repoHosts) {
    instance.repoHosts = repoHosts;
  }

  /**
   * The field name in InjectedFieldSignature must match the field the method assigns, here
   * NamePasswordAccountDialog.tokenRemote.
   */
  @InjectedFieldSignature("com.garratro.billet.commonlib.authentication.NamePasswordAccountDialog.tokenRemote")
  public static void injectTokenRemote(NamePasswordAccountDialog instance, RepoToken tokenRemote) {
    instance.tokenRemote = tokenRemote;
  }

  /**
   * Order is tokenRemote, credsRepo, repoHosts, config; a provider that throws leaves the later
   * fields unset.
   */
  @Override
  public void injectMembers(NamePasswordAccountDialog instance) {
    injectTokenRemote(instance, tokenRemoteProvider.get());
    injectCredsRepo(instance, credsRepoProvider.get());
    injectRepoHosts(instance, repoHostsProvider.get());
    injectConfig(instance, configProvider.get());
  }
}
