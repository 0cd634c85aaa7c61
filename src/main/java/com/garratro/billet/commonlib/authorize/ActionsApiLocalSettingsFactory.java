package com.garratro.billet.commonlib.authorize;

import P4.c_2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.data.UserPreferences;
import api.ActionApi;

/**
 * Each get() fetches ActionApi and UserPreferences again and constructs a new OtpSimpleViewModel.
 */
@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class ActionsApiLocalSettingsFactory implements Factory<OtpSimpleViewModel> {
  private final c_2<ActionApi> actionsApiProvider;

  private final c_2<UserPreferences> localSettingsProvider;

  public ActionsApiLocalSettingsFactory(c_2<ActionApi> actionsApiProvider,
      c_2<UserPreferences> localSettingsProvider) {
    this.actionsApiProvider = actionsApiProvider;
    this.localSettingsProvider = localSettingsProvider;
  }

  @Override
  public OtpSimpleViewModel get() {
    return newInstance(actionsApiProvider.get(), localSettingsProvider.get());
  }

  public static ActionsApiLocalSettingsFactory create(c_2<ActionApi> actionsApiProvider,
      c_2<UserPreferences> localSettingsProvider) {
    return new ActionsApiLocalSettingsFactory(actionsApiProvider, localSettingsProvider);
  }

  /**
   * Arguments follow constructor order, ActionApi then UserPreferences, and are passed on without
   * checks.
   */
  public static OtpSimpleViewModel newInstance(ActionApi actionsApi, UserPreferences localSettings) {
    return new OtpSimpleViewModel(actionsApi, localSettings);
  }
}
