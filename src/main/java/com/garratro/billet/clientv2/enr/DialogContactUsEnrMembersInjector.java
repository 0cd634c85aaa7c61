/*
 * Fills the config and credsRepo fields of a ContactUsDialog from two providers. injectMembers
 * takes a value from each provider and assigns the fields in order, first config and then
 * credsRepo. The static inject methods assign one field each, so they can be used without an
 * instance of this class, and create is the factory for it.
 */
package com.garratro.billet.clientv2.enr;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import app.data.SearchHistory;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class DialogContactUsEnrMembersInjector implements MembersInjector<ContactUsDialog> {
  private final Provider<app.data.AppSettings> configProvider;

  private final Provider<SearchHistory> credsRepoProvider;

  /**
   * The providers are stored as given and queried only when injectMembers runs, so a value is
   * obtained per injection.
   */
  public DialogContactUsEnrMembersInjector(Provider<app.data.AppSettings> configProvider,
      Provider<SearchHistory> credsRepoProvider) {
    this.configProvider = configProvider;
    this.credsRepoProvider = credsRepoProvider;
  }

  public static MembersInjector<ContactUsDialog> create(
      Provider<app.data.AppSettings> configProvider, Provider<SearchHistory> credsRepoProvider) {
    return new DialogContactUsEnrMembersInjector(configProvider, credsRepoProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.enr.ContactUsDialog.config")
  public static void injectConfig(ContactUsDialog instance, app.data.AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.enr.ContactUsDialog.credsRepo")
  public static void injectCredsRepo(ContactUsDialog instance, SearchHistory credsRepo) {
    // Writes the field directly, so credsRepo must be visible to this package.
    instance.credsRepo = credsRepo;
  }

  @Override
  public void injectMembers(ContactUsDialog instance) {
    injectConfig(instance, configProvider.get());
    injectCredsRepo(instance, credsRepoProvider.get());
  }
}
