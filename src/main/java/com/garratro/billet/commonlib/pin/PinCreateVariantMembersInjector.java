/*
 * Each instance keeps a Provider for UserPreferences and one for AppSettings. injectMembers draws
 * a value from each at call time and writes settings, then config, through the static setters.
 * Each setter only assigns its field and may be called alone with a value already in hand. create
 * is a static shortcut for the constructor.
 */
package com.garratro.billet.commonlib.pin;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;
import app.data.UserPreferences;

import javax.inject.Provider;

/**
 * Fills the settings and config fields of PinSetupFragment. Both must stay non-private
 * because they are written directly.
 */
@DaggerGenerated
@QualifierMetadata

public final class PinCreateVariantMembersInjector implements MembersInjector<PinSetupFragment> {
  private final Provider<UserPreferences> settingsProvider;

  private final Provider<AppSettings> configProvider;

  public PinCreateVariantMembersInjector(Provider<UserPreferences> settingsProvider,
      Provider<AppSettings> configProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<PinSetupFragment> create(
      Provider<UserPreferences> settingsProvider, Provider<AppSettings> configProvider) {
    return new PinCreateVariantMembersInjector(settingsProvider, configProvider);
  }

  @Override
  public void injectMembers(PinSetupFragment instance) {
    // Providers are queried here on every injection; a throwing get() for settings leaves config
    // unset as well.
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.pin.PinSetupFragment.settings")
  public static void injectSettings(PinSetupFragment instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.pin.PinSetupFragment.config")
  public static void injectConfig(PinSetupFragment instance, AppSettings config) {
    instance.config = config;
  }
}
