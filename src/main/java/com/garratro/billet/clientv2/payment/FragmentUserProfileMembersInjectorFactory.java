/*
 * Injects a SearchHistory into the credsRepo field of a ProfileEditFragment. The value is fetched
 * from the stored provider when injectMembers runs and assigned through the static
 * injectCredsRepo.
 */
package com.garratro.billet.clientv2.payment;

import javax.inject.Provider;

import app.data.SearchHistory;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class FragmentUserProfileMembersInjectorFactory implements MembersInjector<ProfileEditFragment> {
  private final Provider<SearchHistory> credsRepoProvider;

  public FragmentUserProfileMembersInjectorFactory(Provider<SearchHistory> credsRepoProvider) {
    this.credsRepoProvider = credsRepoProvider;
  }

  /**
   * Returns a new factory on each call.
   */
  public static MembersInjector<ProfileEditFragment> create(
      Provider<SearchHistory> credsRepoProvider) {
    return new FragmentUserProfileMembersInjectorFactory(credsRepoProvider);
  }

  /**
   * Fetches a value on each call, so injecting the same fragment again overwrites credsRepo with
   * the provider's current result.
   */
  @Override
  public void injectMembers(ProfileEditFragment instance) {
    injectCredsRepo(instance, credsRepoProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.payment.ProfileEditFragment.credsRepo")
  public static void injectCredsRepo(ProfileEditFragment instance, SearchHistory credsRepo) {
    instance.credsRepo = credsRepo;
  }
}
