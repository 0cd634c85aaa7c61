package com.garratro.billet.commonlib.authorize;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import data.AppConfig;
import app.data.LocaleRegistry;
import app.data.ProfileStore;
import app.data.RemoteConfigSource;
import app.data.UserPreferences;
import network.ActionApi;

/**
 * Builds AuthorizationViewModel through its constructor, passing six dependencies.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LoginViewModelFactory implements Factory<AuthorizationViewModel> {
  private final P4.c_2<ActionApi> actionApiProvider;

  private final P4.c_2<RemoteConfigSource> captchaApiProvider;

  private final P4.c_2<LocaleRegistry> otpProvider;

  private final P4.c_2<UserPreferences> localSettingsProvider;

  private final P4.c_2<ProfileStore> repoLoginProvider;

  private final P4.c_2<AppConfig> configProvider;

  public LoginViewModelFactory(P4.c_2<ActionApi> actionApiProvider,
      P4.c_2<RemoteConfigSource> captchaApiProvider, P4.c_2<LocaleRegistry> otpProvider,
      P4.c_2<UserPreferences> localSettingsProvider, P4.c_2<ProfileStore> repoLoginProvider,
      P4.c_2<AppConfig> configProvider) {
    this.actionApiProvider = actionApiProvider;
    this.captchaApiProvider = captchaApiProvider;
    this.otpProvider = otpProvider;
    this.localSettingsProvider = localSettingsProvider;
    this.repoLoginProvider = repoLoginProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AuthorizationViewModel get() {
    // Resolves every provider on each call, so each get() builds a new view model.
    return newInstance(actionApiProvider.get(), captchaApiProvider.get(), otpProvider.get(), localSettingsProvider.get(), repoLoginProvider.get(), configProvider.get());
  }

  public static LoginViewModelFactory create(P4.c_2<ActionApi> actionApiProvider,
      P4.c_2<RemoteConfigSource> captchaApiProvider, P4.c_2<LocaleRegistry> otpProvider,
      P4.c_2<UserPreferences> localSettingsProvider, P4.c_2<ProfileStore> repoLoginProvider,
      P4.c_2<AppConfig> configProvider) {
    return new LoginViewModelFactory(actionApiProvider, captchaApiProvider, otpProvider, localSettingsProvider, repoLoginProvider, configProvider);
  }

  /**
   * The arguments are passed in the constructor's exact parameter order. Reordering either side
   * would mismatch same-typed parameters only if types coincide, but all six differ here.
   */
  public static AuthorizationViewModel newInstance(ActionApi actionApi,
      RemoteConfigSource captchaApi, LocaleRegistry otpProvider, UserPreferences localSettings,
      ProfileStore repoLogin, AppConfig config) {
    return new AuthorizationViewModel(actionApi, captchaApi, otpProvider, localSettings, repoLogin, config);
  }
}
