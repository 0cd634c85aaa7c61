package com.garratro.billet.commonlib.masaar;

import api.ActionApi;
import api.RepoToken;
import app.data.AppSettings;
import app.data.ProfileStore;
import app.data.RemoteConfigSource;
import app.data.SearchHistory;
import app.data.UserPreferences;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AuthViewModelFactory implements Factory<AuthViewModel> {
  private final P4.c_2<ActionApi> actionApiProvider;

  private final P4.c_2<RemoteConfigSource> captchaApiProvider;

  private final P4.c_2<RepoToken> repoTokenProvider;

  private final P4.c_2<ProfileStore> repoLoginProvider;

  private final P4.c_2<SearchHistory> repoCredsProvider;

  private final P4.c_2<UserPreferences> settingsProvider;

  private final P4.c_2<AppSettings> configProvider;

  public AuthViewModelFactory(P4.c_2<ActionApi> actionApiProvider,
      P4.c_2<RemoteConfigSource> captchaApiProvider, P4.c_2<RepoToken> repoTokenProvider,
      P4.c_2<ProfileStore> repoLoginProvider, P4.c_2<SearchHistory> repoCredsProvider,
      P4.c_2<UserPreferences> settingsProvider, P4.c_2<AppSettings> configProvider) {
    this.actionApiProvider = actionApiProvider;
    this.captchaApiProvider = captchaApiProvider;
    this.repoTokenProvider = repoTokenProvider;
    this.repoLoginProvider = repoLoginProvider;
    this.repoCredsProvider = repoCredsProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static AuthViewModelFactory create(P4.c_2<ActionApi> actionApiProvider,
      P4.c_2<RemoteConfigSource> captchaApiProvider, P4.c_2<RepoToken> repoTokenProvider,
      P4.c_2<ProfileStore> repoLoginProvider, P4.c_2<SearchHistory> repoCredsProvider,
      P4.c_2<UserPreferences> settingsProvider, P4.c_2<AppSettings> configProvider) {
    return new AuthViewModelFactory(actionApiProvider, captchaApiProvider, repoTokenProvider, repoLoginProvider, repoCredsProvider, settingsProvider, configProvider);
  }

  public static AuthViewModel newInstance(ActionApi actionApi, RemoteConfigSource captchaApi,
      RepoToken repoToken, ProfileStore repoLogin, SearchHistory repoCreds, UserPreferences settings,
      AppSettings config) {
    // All seven argument types differ, so an argument in the wrong position fails to compile
    // rather than being passed silently.
    return new AuthViewModel(actionApi, captchaApi, repoToken, repoLogin, repoCreds, settings, config);
  }

  @Override
  public AuthViewModel get() {
    // Every call reads all seven providers again and returns a new AuthViewModel. Nothing is
    // cached here, so no instance is shared between calls.
    return newInstance(actionApiProvider.get(), captchaApiProvider.get(), repoTokenProvider.get(), repoLoginProvider.get(), repoCredsProvider.get(), settingsProvider.get(), configProvider.get());
  }
}
