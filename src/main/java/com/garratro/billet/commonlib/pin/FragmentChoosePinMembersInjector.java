/*
 * Supplies the settings field of a FragmentChoosePin with a UserPreferences for Dagger. The value
 * is read from the provider given to create or to the constructor each time injectMembers runs.
 */
package com.garratro.billet.commonlib.pin;

import javax.inject.Provider;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.data.UserPreferences;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentChoosePinMembersInjector implements MembersInjector<FragmentChoosePin> {
  private final Provider<UserPreferences> settingsProvider;

  public FragmentChoosePinMembersInjector(Provider<UserPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<FragmentChoosePin> create(Provider<UserPreferences> settingsProvider) {
    return new FragmentChoosePinMembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(FragmentChoosePin instance) {
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.pin.FragmentChoosePin.settings")
  public static void injectSettings(FragmentChoosePin instance, UserPreferences settings) {
    // Assigns the field directly, so settings must stay non-private and visible within this
    // package for this line to compile.
    instance.settings = settings;
  }
}
