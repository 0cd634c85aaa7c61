package com.garratro.billet.commonlib.authentication;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import data.AppConfig;
import app.data.HostRepo;
import app.data.SearchHistory;
import app.annotation2.g_2;
import network.RepoToken;

/**
 * Sets the four injected fields of DialogNamePasswordAccount by direct assignment, so those fields
 * must stay visible within this package.
 */
@DaggerGenerated
@QualifierMetadata
public final class DialogNamePasswordAccountMembersInjector implements g_2<DialogNamePasswordAccount> {
  private final P4.c_2<RepoToken> tokenRemoteProvider;

  private final P4.c_2<SearchHistory> credsRepoProvider;

  private final P4.c_2<HostRepo> repoHostsProvider;

  private final P4.c_2<AppConfig> configProvider;

  /**
   * Providers are kept unresolved until an instance is injected.
   */
  public DialogNamePasswordAccountMembersInjector(P4.c_2<RepoToken> tokenRemoteProvider,
      P4.c_2<SearchHistory> credsRepoProvider, P4.c_2<HostRepo> repoHostsProvider,
      P4.c_2<AppConfig> configProvider) {
    this.tokenRemoteProvider = tokenRemoteProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.repoHostsProvider = repoHostsProvider;
    this.configProvider = configProvider;
  }

  public static g_2<DialogNamePasswordAccount> create(
      P4.c_2<RepoToken> tokenRemoteProvider, P4.c_2<SearchHistory> credsRepoProvider,
      P4.c_2<HostRepo> repoHostsProvider, P4.c_2<AppConfig> configProvider) {
    return new DialogNamePasswordAccountMembersInjector(tokenRemoteProvider, credsRepoProvider, repoHostsProvider, configProvider);
  }

  /**
   * Each field has its own static setter, identified by the field name in the annotation.
   */
  @InjectedFieldSignature("com.garratro.billet.commonlib.authentication.DialogNamePasswordAccount.config")
  public static void injectConfig(DialogNamePasswordAccount instance, AppConfig config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.authentication.DialogNamePasswordAccount.credsRepo")
  public static void injectCredsRepo(DialogNamePasswordAccount instance, SearchHistory credsRepo) {
    instance.credsRepo = credsRepo;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.authentication.DialogNamePasswordAccount.repoHosts")
  public static void injectRepoHosts(DialogNamePasswordAccount instance, HostRepo repoHosts) {
    instance.repoHosts = repoHosts;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.authentication.DialogNamePasswordAccount.tokenRemote")
  public static void injectTokenRemote(DialogNamePasswordAccount instance, RepoToken tokenRemote) {
    instance.tokenRemote = tokenRemote;
  }

  @Override
  public void a(DialogNamePasswordAccount instance) {
    // Calls get() on every provider on each injection. Scoping of each type decides whether
    // instances are shared.
    injectTokenRemote(instance, tokenRemoteProvider.get());
    injectCredsRepo(instance, credsRepoProvider.get());
    injectRepoHosts(instance, repoHostsProvider.get());
    injectConfig(instance, configProvider.get());
  }
}
