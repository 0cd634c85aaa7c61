/*
 * Dagger factory that builds AuthorizationViewModel objects. get fetches one value from each of
 * six providers and hands them to newInstance, which calls the view model constructor; newInstance
 * can also be used directly when the arguments are already at hand. create only wraps the
 * providers and requests nothing.
 */
package com.garratro.billet.commonlib.authorize;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.data.AppSettings;
import app.data.LocaleRegistry;
import app.data.ProfileStore;
import app.data.RemoteConfigSource;
import app.data.UserPreferences;
import api.ActionApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LoginViewModelFactory implements Factory<AuthorizationViewModel> {
  /**
   * Each get call asks every provider again, so a new AuthorizationViewModel is made each time
   * while its dependencies follow their providers' scoping.
   */
  private final javax.inject.Provider<ActionApi> actionApiProvider;

  private final javax.inject.Provider<RemoteConfigSource> captchaApiProvider;

  private final javax.inject.Provider<LocaleRegistry> otpProvider;

  private final javax.inject.Provider<UserPreferences> localSettingsProvider;

  private final javax.inject.Provider<ProfileStore> repoLoginProvider;

  private final javax.inject.Provider<AppSettings> configProvider;

  /**
   * Stores the six providers without calling them.
   */
  public LoginViewModelFactory(javax.inject.Provider<ActionApi> actionApiProvider,
      javax.inject.Provider<RemoteConfigSource> captchaApiProvider, javax.inject.Provider<LocaleRegistry> otpProvider,
      javax.inject.Provider<UserPreferences> localSettingsProvider, javax.inject.Provider<ProfileStore> repoLoginProvider,
      javax.inject.Provider<AppSettings> configProvider) {
    this.actionApiProvider = actionApiProvider;
    this.captchaApiProvider = captchaApiProvider;
    this.otpProvider = otpProvider;
    this.localSettingsProvider = localSettingsProvider;
    this.repoLoginProvider = repoLoginProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AuthorizationViewModel get() {
    // Arguments are fetched left to right in constructor order: actionApi, captchaApi,
    // otpProvider, localSettings, repoLogin, config; a throwing provider stops construction before
    // any view model exists.
    return newInstance(actionApiProvider.get(), captchaApiProvider.get(), otpProvider.get(), localSettingsProvider.get(), repoLoginProvider.get(), configProvider.get());
  }

  public static LoginViewModelFactory create(javax.inject.Provider<ActionApi> actionApiProvider,
      javax.inject.Provider<RemoteConfigSource> captchaApiProvider, javax.inject.Provider<LocaleRegistry> otpProvider,
      javax.inject.Provider<UserPreferences> localSettingsProvider, javax.inject.Provider<ProfileStore> repoLoginProvider,
      javax.inject.Provider<AppSettings> configProvider) {
    return new LoginViewModelFactory(actionApiProvider, captchaApiProvider, otpProvider, localSettingsProvider, repoLoginProvider, configProvider);
  }

  /**
   * Parameter order must match the AuthorizationViewModel constructor, which receives the values
   * unchanged.
   */
  public static AuthorizationViewModel newInstance(ActionApi actionApi,
      RemoteConfigSource captchaApi, LocaleRegistry otpProvider, UserPreferences localSettings,
      ProfileStore repoLogin, AppSettings config) {
    return new AuthorizationViewModel(actionApi, captchaApi, otpProvider, localSettings, repoLogin, config);
  }
}
