/*
 * Each instance keeps a Provider for AppSettings and one for UserPreferences. injectMembers pulls
 * a value from each when called and writes config first, then settings, through the static
 * setters. Those setters are bare assignments that can be used alone with values already built.
 * create only forwards to the constructor.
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
 * Fills the config and settings fields of PinCreateFragment. Both must stay non-private because
 * they are assigned directly.
 */
@DaggerGenerated
@QualifierMetadata

public final class PinCreateMembersInjector implements MembersInjector<PinCreateFragment> {
  private final Provider<AppSettings> configProvider;

  private final Provider<UserPreferences> settingsProvider;

  public PinCreateMembersInjector(Provider<AppSettings> configProvider,
      Provider<UserPreferences> settingsProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<PinCreateFragment> create(Provider<AppSettings> configProvider,
      Provider<UserPreferences> settingsProvider) {
    return new PinCreateMembersInjector(configProvider, settingsProvider);
  }

  @Override
  public void injectMembers(PinCreateFragment instance) {
    // Values are read from the providers on each call; if config's get() throws, settings is never
    // written.
    injectConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.pin.PinCreateFragment.config")
  public static void injectConfig(PinCreateFragment instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.pin.PinCreateFragment.settings")
  public static void injectSettings(PinCreateFragment instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
