/*
 * Writes settings and then config on each injectMembers() call. The static setters assign the
 * fields directly, so both fields of DialogEventDetails must be reachable from this package.
 */
package com.garratro.billet.clientv2.trips;

import app.data.AppSettings;
import app.data.UserPreferences;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

/**
 * Member injector for DialogEventDetails. It fills settings and config from providers each time
 * injectMembers() runs.
 */
@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class DialogEventDetailsFactory implements MembersInjector<DialogEventDetails> {
  private final javax.inject.Provider<UserPreferences> settingsProvider;

  private final javax.inject.Provider<AppSettings> configProvider;

  /**
   * Only the providers are kept here. A provider that fails surfaces later, inside
   * injectMembers(), not at construction.
   */
  public DialogEventDetailsFactory(javax.inject.Provider<UserPreferences> settingsProvider,
      javax.inject.Provider<AppSettings> configProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<DialogEventDetails> create(
      javax.inject.Provider<UserPreferences> settingsProvider,
      javax.inject.Provider<AppSettings> configProvider) {
    return new DialogEventDetailsFactory(settingsProvider, configProvider);
  }

  @Override
  public void injectMembers(DialogEventDetails instance) {
    // Values are not cached, so a second call on the same dialog replaces both fields with
    // whatever the providers return then.
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.trips.DialogEventDetails.config")
  public static void injectConfig(DialogEventDetails instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.trips.DialogEventDetails.settings")
  public static void injectSettings(DialogEventDetails instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
