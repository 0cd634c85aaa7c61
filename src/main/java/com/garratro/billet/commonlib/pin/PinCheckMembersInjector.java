/*
 * Each instance keeps one Provider for UserPreferences and one for AppSettings. injectMembers asks
 * both for values at call time and writes settings first, then config, through the static setters.
 * The setters can also be called on their own with values already made. create is only a static
 * shortcut for the constructor.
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
 * Fills the settings and config fields of PinCheckFragment. Both must stay non-private because
 * they are assigned directly.
 */
@DaggerGenerated
@QualifierMetadata

public final class PinCheckMembersInjector implements MembersInjector<PinCheckFragment> {
  private final Provider<UserPreferences> settingsProvider;

  private final Provider<AppSettings> configProvider;

  public PinCheckMembersInjector(Provider<UserPreferences> settingsProvider,
      Provider<AppSettings> configProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<PinCheckFragment> create(
      Provider<UserPreferences> settingsProvider, Provider<AppSettings> configProvider) {
    return new PinCheckMembersInjector(settingsProvider, configProvider);
  }

  @Override
  public void injectMembers(PinCheckFragment instance) {
    // Values come from get() at each injection, not when the injector is built; if the first get()
    // throws, config is left unset.
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.pin.PinCheckFragment.settings")
  public static void injectSettings(PinCheckFragment instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.pin.PinCheckFragment.config")
  public static void injectConfig(PinCheckFragment instance, AppSettings config) {
    instance.config = config;
  }
}
