package com.garratro.billet.clientv2.userprofile;

import P4.c_2;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

import app.data.SearchHistory;

@e_2
@w_2
public final class DialogUserProfileMembersInjector implements g_2<UserProfileDialog> {
  private final c_2<SearchHistory> credsRepoProvider;

  public DialogUserProfileMembersInjector(c_2<SearchHistory> credsRepoProvider) {
    this.credsRepoProvider = credsRepoProvider;
  }

  public static g_2<UserProfileDialog> create(
      c_2<SearchHistory> credsRepoProvider) {
    return new DialogUserProfileMembersInjector(credsRepoProvider);
  }

  @Override
  public void a(UserProfileDialog instance) {
    // Takes a fresh value from the provider on every injection and assigns it straight to the
    // field.
    injectCredsRepo(instance, credsRepoProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.userprofile.DialogUserProfile.credsRepo")
  public static void injectCredsRepo(UserProfileDialog instance, SearchHistory credsRepo) {
    // Writes the field directly, so credsRepo must stay visible to this package.
    instance.credsRepo = credsRepo;
  }
}
