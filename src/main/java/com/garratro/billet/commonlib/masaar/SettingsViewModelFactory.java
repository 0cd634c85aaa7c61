/*
 * Creates a ChooseLoginViewModel from a UserPreferences provider: get() fetches one value and
 * passes it to newInstance, which calls the constructor, so each call yields a new view model.
 */
package com.garratro.billet.commonlib.masaar;

import app.data.UserPreferences;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingsViewModelFactory implements Factory<ChooseLoginViewModel> {
  private final javax.inject.Provider<UserPreferences> settingsProvider;

  public SettingsViewModelFactory(javax.inject.Provider<UserPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static SettingsViewModelFactory create(javax.inject.Provider<UserPreferences> settingsProvider) {
    return new SettingsViewModelFactory(settingsProvider);
  }

  /**
   * Also callable directly with a UserPreferences already in hand.
   */
  public static ChooseLoginViewModel newInstance(UserPreferences settings) {
    return new ChooseLoginViewModel(settings);
  }

  @Override
  public ChooseLoginViewModel get() {
    return newInstance(settingsProvider.get());
  }
}
