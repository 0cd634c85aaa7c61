package com.garratro.billet.commonlib.authorize;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import app.data.ProfileStore;
import app.annotation2.g_2;

/**
 * Injects the single repoLogin field of FragmentRestorePassword by direct assignment.
 */
@DaggerGenerated
@QualifierMetadata
public final class FragmentRestorePasswordMembersInjector implements g_2<FragmentRestorePassword> {
  private final P4.c_2<ProfileStore> repoLoginProvider;

  public FragmentRestorePasswordMembersInjector(P4.c_2<ProfileStore> repoLoginProvider) {
    this.repoLoginProvider = repoLoginProvider;
  }

  public static g_2<FragmentRestorePassword> create(
      P4.c_2<ProfileStore> repoLoginProvider) {
    return new FragmentRestorePasswordMembersInjector(repoLoginProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.authorize.FragmentRestorePassword.repoLogin")
  public static void injectRepoLogin(FragmentRestorePassword instance, ProfileStore repoLogin) {
    instance.repoLogin = repoLogin;
  }

  @Override
  public void a(FragmentRestorePassword instance) {
    // The provider is queried again each time an instance is injected.
    injectRepoLogin(instance, repoLoginProvider.get());
  }
}
