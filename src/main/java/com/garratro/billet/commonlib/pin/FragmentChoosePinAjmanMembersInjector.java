/*
 * Injects a UserPreferences into the settings field of a FragmentChoosePinAjman for Dagger. create
 * wraps a provider, and injectMembers takes one value from it per call and hands it to the static
 * injectSettings, which callers can also use directly.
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
public final class FragmentChoosePinAjmanMembersInjector implements MembersInjector<FragmentChoosePinAjman> {
  private final Provider<UserPreferences> settingsProvider;

  public FragmentChoosePinAjmanMembersInjector(Provider<UserPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<FragmentChoosePinAjman> create(
      Provider<UserPreferences> settingsProvider) {
    return new FragmentChoosePinAjmanMembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(FragmentChoosePinAjman instance) {
    // Provider.get runs on every injection, so whether instances share one UserPreferences depends
    // on how that binding is scoped.
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.pin.FragmentChoosePinAjman.settings")
  public static void injectSettings(FragmentChoosePinAjman instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
