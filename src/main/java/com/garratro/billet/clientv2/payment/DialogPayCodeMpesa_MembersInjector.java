/*
 * Assigns DialogPayCodeMpesa's credsRepo field from a Provider of SearchHistory. Each time
 * injectMembers runs, it calls get() on the provider and writes the result straight into the
 * field, which must stay non-private for that to compile.
 */
package com.garratro.billet.clientv2.payment;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import dagger.MembersInjector;

import app.data.SearchHistory;

@DaggerGenerated
@dagger.internal.QualifierMetadata
public final class DialogPayCodeMpesa_MembersInjector implements MembersInjector<DialogPayCodeMpesa> {
  private final Provider<SearchHistory> credsRepoProvider;

  public DialogPayCodeMpesa_MembersInjector(Provider<SearchHistory> credsRepoProvider) {
    this.credsRepoProvider = credsRepoProvider;
  }

  public static MembersInjector<DialogPayCodeMpesa> create(
      Provider<SearchHistory> credsRepoProvider) {
    return new DialogPayCodeMpesa_MembersInjector(credsRepoProvider);
  }

  @Override
  public void injectMembers(DialogPayCodeMpesa instance) {
    injectCredsRepo(instance, credsRepoProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance. The annotation names the field
   * it writes.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.payment.DialogPayCodeMpesa.credsRepo")
  public static void injectCredsRepo(DialogPayCodeMpesa instance, SearchHistory credsRepo) {
    instance.credsRepo = credsRepo;
  }
}
