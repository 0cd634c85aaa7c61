package com.garratro.billet.commonlib.pin;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;
import app.data.UserPreferences;

import javax.inject.Provider;

/**
 * Fills the config and settings fields of FragmentPinCreate. Both must stay non-private because
 * they are assigned directly.
 */
@DaggerGenerated
@QualifierMetadata

public final class PinCreateMembersInjector implements MembersInjector<FragmentPinCreate> {
  private final Provider<AppSettings> configProvider;

  private final Provider<UserPreferences> settingsProvider;

  public PinCreateMembersInjector(Provider<AppSettings> configProvider,
      Provider<UserPreferences> settingsProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<FragmentPinCreate> create(Provider<AppSettings> configProvider,
      Provider<UserPreferences> settingsProvider) {
    return new PinCreateMembersInjector(configProvider, settingsProvider);
  }

  /**
   * Config is set before settings here. A throwing config provider leaves settings unset.
   */
  @Override
  public void injectMembers(FragmentPinCreate instance) {
    injectConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.pin.FragmentPinCreate.config")
  public static void injectConfig(FragmentPinCreate instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.pin.FragmentPinCreate.settings")
  public static void injectSettings(FragmentPinCreate instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
