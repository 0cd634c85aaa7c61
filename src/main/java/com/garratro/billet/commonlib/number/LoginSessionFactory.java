package com.garratro.billet.commonlib.number;

import P4.c_2;

import app.data.AppSettings;
import app.data.ProfileStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Each get() builds a new NumberViewModel from its two fields, in constructor order.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginSessionFactory implements Factory<NumberViewModel> {
  private final c_2<ProfileStore> repoLoginProvider;

  private final c_2<AppSettings> configProvider;

  public LoginSessionFactory(c_2<ProfileStore> repoLoginProvider,
      c_2<AppSettings> configProvider) {
    this.repoLoginProvider = repoLoginProvider;
    this.configProvider = configProvider;
  }

  @Override
  public NumberViewModel get() {
    return newInstance(repoLoginProvider.get(), configProvider.get());
  }

  public static LoginSessionFactory create(c_2<ProfileStore> repoLoginProvider,
      c_2<AppSettings> configProvider) {
    return new LoginSessionFactory(repoLoginProvider, configProvider);
  }

  /**
   * Static so a NumberViewModel can be built from ready values without this factory.
   */
  public static NumberViewModel newInstance(ProfileStore repoLogin, AppSettings config) {
    return new NumberViewModel(repoLogin, config);
  }
}
