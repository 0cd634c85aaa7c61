/*
 * Dagger members injector that fills UserProfileDialog's credsRepo field from a SearchHistory
 * provider. create wraps the provider. injectMembers asks the provider for a value on every call
 * and passes it to the static injectCredsRepo, which writes the field directly, so the field must
 * stay visible within the package.
 */
package com.garratro.billet.clientv2.userprofile;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import app.data.SearchHistory;

@DaggerGenerated
@QualifierMetadata
public final class DialogUserProfileMembersInjector implements MembersInjector<UserProfileDialog> {
  private final Provider<SearchHistory> credsRepoProvider;

  public DialogUserProfileMembersInjector(Provider<SearchHistory> credsRepoProvider) {
    this.credsRepoProvider = credsRepoProvider;
  }

  public static MembersInjector<UserProfileDialog> create(
      Provider<SearchHistory> credsRepoProvider) {
    return new DialogUserProfileMembersInjector(credsRepoProvider);
  }

  @Override
  public void injectMembers(UserProfileDialog instance) {
    injectCredsRepo(instance, credsRepoProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.userprofile.UserProfileDialog.credsRepo")
  public static void injectCredsRepo(UserProfileDialog instance, SearchHistory credsRepo) {
    instance.credsRepo = credsRepo;
  }
}
