/*
 * Builds a FragmentNumberSaViewModel from five dependencies: a ProfileStore, a RepoToken, an
 * ActionApi, UserPreferences and AppSettings. The constructor and create only keep the providers.
 * Each get() call reads all five in that order and passes them to newInstance, so every call
 * produces a new view model. newInstance can be called directly when the five values are already
 * at hand.
 */
package com.garratro.billet.commonlib.number;

import javax.inject.Provider;

import app.data.AppSettings;
import app.data.ProfileStore;
import app.data.UserPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import api.ActionApi;
import app.token.RepoToken;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoSessionFactory implements Factory<FragmentNumberSaViewModel> {
  private final Provider<ProfileStore> repoProvider;

  private final Provider<RepoToken> repoTokenProvider;

  private final Provider<ActionApi> remoteActionsProvider;

  private final Provider<UserPreferences> localSettingsProvider;

  private final Provider<AppSettings> configProvider;

  public RepoSessionFactory(Provider<ProfileStore> repoProvider, Provider<RepoToken> repoTokenProvider, Provider<ActionApi> remoteActionsProvider, Provider<UserPreferences> localSettingsProvider, Provider<AppSettings> configProvider) {
    this.repoProvider = repoProvider;
    this.repoTokenProvider = repoTokenProvider;
    this.remoteActionsProvider = remoteActionsProvider;
    this.localSettingsProvider = localSettingsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public FragmentNumberSaViewModel get() {
    // Providers are read left to right. If one throws, the later ones are not read and no view
    // model is built.
    return newInstance(repoProvider.get(), repoTokenProvider.get(), remoteActionsProvider.get(), localSettingsProvider.get(), configProvider.get());
  }

  public static RepoSessionFactory create(Provider<ProfileStore> repoProvider,
      Provider<RepoToken> repoTokenProvider, Provider<ActionApi> remoteActionsProvider,
      Provider<UserPreferences> localSettingsProvider, Provider<AppSettings> configProvider) {
    return new RepoSessionFactory(repoProvider, repoTokenProvider, remoteActionsProvider, localSettingsProvider, configProvider);
  }

  public static FragmentNumberSaViewModel newInstance(ProfileStore repo, RepoToken repoToken,
      ActionApi remoteActions, UserPreferences localSettings, AppSettings config) {
    // Arguments keep the constructor's order. All five parameter types differ, so swapping two of
    // them would not type-check.
    return new FragmentNumberSaViewModel(repo, repoToken, remoteActions, localSettings, config);
  }
}
