/*
 * Builds OtpSimpleViewModel instances from an ActionApi provider and a UserPreferences provider.
 * The static newInstance allows direct construction without providers.
 */
package com.garratro.billet.commonlib.authorize;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.data.UserPreferences;
import api.ActionApi;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class ActionsApiLocalSettingsFactory implements Factory<OtpSimpleViewModel> {
  private final Provider<ActionApi> actionsApiProvider;

  private final Provider<UserPreferences> localSettingsProvider;

  /**
   * Only stores the providers; neither is queried until get is called.
   */
  public ActionsApiLocalSettingsFactory(Provider<ActionApi> actionsApiProvider,
      Provider<UserPreferences> localSettingsProvider) {
    this.actionsApiProvider = actionsApiProvider;
    this.localSettingsProvider = localSettingsProvider;
  }

  @Override
  public OtpSimpleViewModel get() {
    // Each call asks both providers again and returns a new view model, passing the ActionApi
    // first and the UserPreferences second.
    return newInstance(actionsApiProvider.get(), localSettingsProvider.get());
  }

  public static ActionsApiLocalSettingsFactory create(Provider<ActionApi> actionsApiProvider,
      Provider<UserPreferences> localSettingsProvider) {
    return new ActionsApiLocalSettingsFactory(actionsApiProvider, localSettingsProvider);
  }

  public static OtpSimpleViewModel newInstance(ActionApi actionsApi, UserPreferences localSettings) {
    return new OtpSimpleViewModel(actionsApi, localSettings);
  }
}
