/*
 * Builds FragmentOnboardViewModel objects from a ProfileStore. get asks the provider for a store
 * on every call and passes it to newInstance, so each call constructs a separate view model.
 * newInstance can also be used directly when a store is already at hand.
 */
package com.garratro.billet.commonlib.onboard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.data.ProfileStore;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata

public final class OnboardViewModelFactory implements Factory<FragmentOnboardViewModel> {
  private final Provider<ProfileStore> repoProvider;

  public OnboardViewModelFactory(Provider<ProfileStore> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public FragmentOnboardViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static OnboardViewModelFactory create(Provider<ProfileStore> repoProvider) {
    return new OnboardViewModelFactory(repoProvider);
  }

  public static FragmentOnboardViewModel newInstance(ProfileStore repo) {
    return new FragmentOnboardViewModel(repo);
  }
}
