/*
 * One provider feeds the repoLogin field: injectMembers asks it for a ProfileStore on each call
 * and assigns the result through the static injectRepoLogin, which callers can also use directly.
 */
package com.garratro.billet.commonlib.authorize;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import app.data.ProfileStore;
import dagger.MembersInjector;

/**
 * Injects the single repoLogin field of PasswordEntryFragment by direct assignment.
 */
@DaggerGenerated
@QualifierMetadata
public final class FragmentRestorePasswordMembersInjector implements MembersInjector<PasswordEntryFragment> {
  private final javax.inject.Provider<ProfileStore> repoLoginProvider;

  public FragmentRestorePasswordMembersInjector(javax.inject.Provider<ProfileStore> repoLoginProvider) {
    this.repoLoginProvider = repoLoginProvider;
  }

  public static MembersInjector<PasswordEntryFragment> create(
      javax.inject.Provider<ProfileStore> repoLoginProvider) {
    return new FragmentRestorePasswordMembersInjector(repoLoginProvider);
  }

  /**
   * The recorded signature names the exact field that injectRepoLogin assigns.
   */
  @InjectedFieldSignature("com.garratro.billet.commonlib.authorize.PasswordEntryFragment.repoLogin")
  public static void injectRepoLogin(PasswordEntryFragment instance, ProfileStore repoLogin) {
    instance.repoLogin = repoLogin;
  }

  /**
   * Each injection asks the provider again, so two fragments share a ProfileStore only if the
   * provider returns the same object.
   */
  @Override
  public void injectMembers(PasswordEntryFragment instance) {
    injectRepoLogin(instance, repoLoginProvider.get());
  }
}
