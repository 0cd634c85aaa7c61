package com.garratro.billet.clientv2.enr;

import P4.c_2;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.w_2;

import app.annotation2.g_2;

import app.data.j_2;

@dagger.internal.e_2
@w_2
public final class DialogContactUsEnrMembersInjector implements g_2<DialogContactUsEnr> {
  private final c_2<r1.g_2> configProvider;

  private final c_2<j_2> credsRepoProvider;

  public DialogContactUsEnrMembersInjector(c_2<r1.g_2> configProvider,
      c_2<j_2> credsRepoProvider) {
    this.configProvider = configProvider;
    this.credsRepoProvider = credsRepoProvider;
  }

  /**
   * Builds a new injector on each call.
   */
  public static g_2<DialogContactUsEnr> create(
      c_2<r1.g_2> configProvider, c_2<j_2> credsRepoProvider) {
    return new DialogContactUsEnrMembersInjector(configProvider, credsRepoProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.enr.DialogContactUsEnr.config")
  public static void injectConfig(DialogContactUsEnr instance, r1.g_2 config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.enr.DialogContactUsEnr.credsRepo")
  public static void injectCredsRepo(DialogContactUsEnr instance, j_2 credsRepo) {
    instance.credsRepo = credsRepo;
  }

  @Override
  public void a(DialogContactUsEnr instance) {
    // Each call takes fresh values from the providers, config before credsRepo.
    injectConfig(instance, configProvider.get());
    injectCredsRepo(instance, credsRepoProvider.get());
  }
}
