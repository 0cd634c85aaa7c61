package com.garratro.billet.commonlib.authorize;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import app.data.ProfileStore;
import dagger.MembersInjector;

/**
 * Injects the single repoLogin field of FragmentRestorePassword by direct assignment.
 */
@DaggerGenerated
@QualifierMetadata
public final class FragmentRestorePasswordMembersInjector implements MembersInjector<FragmentRestorePassword> {
  private final javax.inject.Provider<ProfileStore> repoLoginProvider;

  public FragmentRestorePasswordMembersInjector(javax.inject.Provider<ProfileStore> repoLoginProvider) {
    this.repoLoginProvider = repoLoginProvider;
  }

  public static MembersInjector<FragmentRestorePassword> create(
      javax.inject.Provider<ProfileStore> repoLoginProvider) {
    return new FragmentRestorePasswordMembersInjector(repoLoginProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.authorize.FragmentRestorePassword.repoLogin")
  public static void injectRepoLogin(FragmentRestorePassword instance, ProfileStore repoLogin) {
    instance.repoLogin = repoLogin;
  }

  @Override
  public void injectMembers(FragmentRestorePassword instance) {
    // The provider is queried again each time an instance is injected.
    injectRepoLogin(instance, repoLoginProvider.get());
  }
}
