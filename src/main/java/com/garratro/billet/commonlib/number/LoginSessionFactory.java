/*
 * Builds a NumberViewModel from a ProfileStore and an AppSettings. get() reads one value from each
 * stored provider and passes both to newInstance, which calls the view model's constructor.
 * Callers that already hold both values can call the static newInstance and skip the providers.
 */
package com.garratro.billet.commonlib.number;

import javax.inject.Provider;

import app.data.AppSettings;
import app.data.ProfileStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginSessionFactory implements Factory<NumberViewModel> {
  private final Provider<ProfileStore> repoLoginProvider;

  private final Provider<AppSettings> configProvider;

  public LoginSessionFactory(Provider<ProfileStore> repoLoginProvider,
      Provider<AppSettings> configProvider) {
    this.repoLoginProvider = repoLoginProvider;
    this.configProvider = configProvider;
  }

  @Override
  public NumberViewModel get() {
    // Each call builds a new view model. The repository comes first and the settings second,
    // matching the constructor's parameter order.
    return newInstance(repoLoginProvider.get(), configProvider.get());
  }

  public static LoginSessionFactory create(Provider<ProfileStore> repoLoginProvider,
      Provider<AppSettings> configProvider) {
    return new LoginSessionFactory(repoLoginProvider, configProvider);
  }

  public static NumberViewModel newInstance(ProfileStore repoLogin, AppSettings config) {
    return new NumberViewModel(repoLogin, config);
  }
}
