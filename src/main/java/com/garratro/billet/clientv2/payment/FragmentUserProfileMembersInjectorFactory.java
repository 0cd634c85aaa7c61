package com.garratro.billet.clientv2.payment;

import P4.c_2;

import app.data.SearchHistory;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.annotation2.g_2;

@DaggerGenerated
@QualifierMetadata
public final class FragmentUserProfileMembersInjectorFactory implements g_2<FragmentUserProfile> {
  /**
   * The name credsRepo is used in the field, the setter and the signature string, even though the
   * type is SearchHistory; keep all three in step.
   */
  private final c_2<SearchHistory> credsRepoProvider;

  public FragmentUserProfileMembersInjectorFactory(c_2<SearchHistory> credsRepoProvider) {
    this.credsRepoProvider = credsRepoProvider;
  }

  public static g_2<FragmentUserProfile> create(
      c_2<SearchHistory> credsRepoProvider) {
    return new FragmentUserProfileMembersInjectorFactory(credsRepoProvider);
  }

  /**
   * One get() per call, made here and not at factory construction.
   */
  @Override
  public void a(FragmentUserProfile instance) {
    injectCredsRepo(instance, credsRepoProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.payment.FragmentUserProfile.credsRepo")
  public static void injectCredsRepo(FragmentUserProfile instance, SearchHistory credsRepo) {
    instance.credsRepo = credsRepo;
  }
}
