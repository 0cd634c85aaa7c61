/*
 * Builds AuthViewModel instances from seven providers. The constructor and create only store the
 * providers; each get() call queries all seven in parameter order and passes the results to
 * newInstance, which calls the AuthViewModel constructor directly. Nothing is cached here, so two
 * get() calls give two distinct view models, while whether their dependencies are shared depends
 * on the providers.
 */
package com.garratro.billet.commonlib.masaar;

import api.ActionApi;
import app.token.RepoToken;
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
  private final javax.inject.Provider<ActionApi> actionApiProvider;

  private final javax.inject.Provider<RemoteConfigSource> captchaApiProvider;

  private final javax.inject.Provider<RepoToken> repoTokenProvider;

  private final javax.inject.Provider<ProfileStore> repoLoginProvider;

  private final javax.inject.Provider<SearchHistory> repoCredsProvider;

  private final javax.inject.Provider<UserPreferences> settingsProvider;

  private final javax.inject.Provider<AppSettings> configProvider;

  /**
   * Stores references only; no provider is queried until get().
   */
  public AuthViewModelFactory(javax.inject.Provider<ActionApi> actionApiProvider,
      javax.inject.Provider<RemoteConfigSource> captchaApiProvider, javax.inject.Provider<RepoToken> repoTokenProvider,
      javax.inject.Provider<ProfileStore> repoLoginProvider, javax.inject.Provider<SearchHistory> repoCredsProvider,
      javax.inject.Provider<UserPreferences> settingsProvider, javax.inject.Provider<AppSettings> configProvider) {
    this.actionApiProvider = actionApiProvider;
    this.captchaApiProvider = captchaApiProvider;
    this.repoTokenProvider = repoTokenProvider;
    this.repoLoginProvider = repoLoginProvider;
    this.repoCredsProvider = repoCredsProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static AuthViewModelFactory create(javax.inject.Provider<ActionApi> actionApiProvider,
      javax.inject.Provider<RemoteConfigSource> captchaApiProvider, javax.inject.Provider<RepoToken> repoTokenProvider,
      javax.inject.Provider<ProfileStore> repoLoginProvider, javax.inject.Provider<SearchHistory> repoCredsProvider,
      javax.inject.Provider<UserPreferences> settingsProvider, javax.inject.Provider<AppSettings> configProvider) {
    return new AuthViewModelFactory(actionApiProvider, captchaApiProvider, repoTokenProvider, repoLoginProvider, repoCredsProvider, settingsProvider, configProvider);
  }

  /**
   * Takes values already obtained, so a caller holding the dependencies can build a view model
   * without providers; every call returns a new instance.
   */
  public static AuthViewModel newInstance(ActionApi actionApi, RemoteConfigSource captchaApi,
      RepoToken repoToken, ProfileStore repoLogin, SearchHistory repoCreds, UserPreferences settings,
      AppSettings config) {
    // Arguments go through unchanged, in the order the AuthViewModel constructor declares them.
    return new AuthViewModel(actionApi, captchaApi, repoToken, repoLogin, repoCreds, settings, config);
  }

  @Override
  public AuthViewModel get() {
    // Providers are queried left to right, actionApiProvider first and configProvider last; a
    // provider that throws stops construction before the view model exists.
    return newInstance(actionApiProvider.get(), captchaApiProvider.get(), repoTokenProvider.get(), repoLoginProvider.get(), repoCredsProvider.get(), settingsProvider.get(), configProvider.get());
  }
}
