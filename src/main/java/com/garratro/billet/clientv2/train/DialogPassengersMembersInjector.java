/*
 * Fills DialogPassengers' config and settings fields from two providers. injectMembers asks each
 * provider for one value per call and hands it to a static setter, which writes the field
 * directly, so both fields must stay visible to this package.
 */
package com.garratro.billet.clientv2.train;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import app.data.AppSettings;
import app.data.UserPreferences;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class DialogPassengersMembersInjector implements MembersInjector<DialogPassengers> {
  private final Provider<AppSettings> configProvider;

  private final Provider<UserPreferences> settingsProvider;

  public DialogPassengersMembersInjector(Provider<AppSettings> configProvider,
      Provider<UserPreferences> settingsProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<DialogPassengers> create(Provider<AppSettings> configProvider,
      Provider<UserPreferences> settingsProvider) {
    return new DialogPassengersMembersInjector(configProvider, settingsProvider);
  }

  /**
   * Config is set before settings, and both providers are asked again on every call, so injecting
   * twice replaces both fields with whatever the providers return then.
   */
  @Override
  public void injectMembers(DialogPassengers instance) {
    injectConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Static, so code can set this one field without building an injector; the annotation string
   * names the field it writes.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.train.DialogPassengers.config")
  public static void injectConfig(DialogPassengers instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.train.DialogPassengers.settings")
  public static void injectSettings(DialogPassengers instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
