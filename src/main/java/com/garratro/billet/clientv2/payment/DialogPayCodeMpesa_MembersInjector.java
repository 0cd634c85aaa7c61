package com.garratro.billet.clientv2.payment;

import P4.c_2;

import dagger.internal.e_2;
import dagger.internal.k_2;

import app.annotation2.g_2;

import app.data.SearchHistory;

/**
 * Writes credsRepo directly, so that field must stay non-private and in this package.
 */
@e_2
@dagger.internal.w_2
public final class DialogPayCodeMpesa_MembersInjector implements g_2<DialogPayCodeMpesa> {
  private final c_2<SearchHistory> credsRepoProvider;

  public DialogPayCodeMpesa_MembersInjector(c_2<SearchHistory> credsRepoProvider) {
    this.credsRepoProvider = credsRepoProvider;
  }

  public static g_2<DialogPayCodeMpesa> create(
      c_2<SearchHistory> credsRepoProvider) {
    return new DialogPayCodeMpesa_MembersInjector(credsRepoProvider);
  }

  @Override
  public void a(DialogPayCodeMpesa instance) {
    // get() is called on every injection. Whether the same instance comes back depends on the
    // provider.
    injectCredsRepo(instance, credsRepoProvider.get());
  }

  @k_2("com.garratro.billet.clientv2.payment.DialogPayCodeMpesa.credsRepo")
  public static void injectCredsRepo(DialogPayCodeMpesa instance, SearchHistory credsRepo) {
    instance.credsRepo = credsRepo;
  }
}
