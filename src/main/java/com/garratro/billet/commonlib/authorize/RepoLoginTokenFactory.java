/*
 * Builds LoginViewModel instances from a ProfileStore provider and a RepoToken provider. The
 * static newInstance allows direct construction without providers.
 */
package com.garratro.billet.commonlib.authorize;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.data.ProfileStore;
import app.token.RepoToken;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class RepoLoginTokenFactory implements Factory<LoginViewModel> {
  private final Provider<ProfileStore> repoLoginProvider;

  private final Provider<RepoToken> repoTokenProvider;

  /**
   * Only stores the providers; neither is queried until get is called.
   */
  public RepoLoginTokenFactory(Provider<ProfileStore> repoLoginProvider,
      Provider<RepoToken> repoTokenProvider) {
    this.repoLoginProvider = repoLoginProvider;
    this.repoTokenProvider = repoTokenProvider;
  }

  @Override
  public LoginViewModel get() {
    // Each call asks both providers again and returns a new view model, passing the ProfileStore
    // first and the RepoToken second.
    return newInstance(repoLoginProvider.get(), repoTokenProvider.get());
  }

  public static RepoLoginTokenFactory create(
      Provider<ProfileStore> repoLoginProvider, Provider<RepoToken> repoTokenProvider) {
    return new RepoLoginTokenFactory(repoLoginProvider, repoTokenProvider);
  }

  public static LoginViewModel newInstance(ProfileStore repoLogin, RepoToken repoToken) {
    return new LoginViewModel(repoLogin, repoToken);
  }
}
