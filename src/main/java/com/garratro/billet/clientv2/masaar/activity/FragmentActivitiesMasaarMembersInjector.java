/*
 * Dagger members injector for FragmentActivitiesMasaar that fills two fields. The two static
 * setters are independent of each other, so a caller holding ready values can set either field
 * alone without any provider.
 */
package com.garratro.billet.clientv2.masaar.activity;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import app.data.AppSettings;
import app.data.UserPreferences;

/**
 * Fills two fields of FragmentActivitiesMasaar, settings and config, each from its own provider on
 * every injectMembers() call.
 */
@DaggerGenerated
@QualifierMetadata
public final class FragmentActivitiesMasaarMembersInjector implements MembersInjector<FragmentActivitiesMasaar> {
  /**
   * Supplies the value for the settings field.
   */
  private final Provider<UserPreferences> settingsProvider;

  /**
   * Supplies the value for the config field.
   */
  private final Provider<AppSettings> configProvider;

  public FragmentActivitiesMasaarMembersInjector(Provider<UserPreferences> settingsProvider,
      Provider<AppSettings> configProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<FragmentActivitiesMasaar> create(
      Provider<UserPreferences> settingsProvider, Provider<AppSettings> configProvider) {
    return new FragmentActivitiesMasaarMembersInjector(settingsProvider, configProvider);
  }

  @Override
  public void injectMembers(FragmentActivitiesMasaar instance) {
    // Settings is fetched and written before config is touched. If settingsProvider throws, config
    // is neither fetched nor changed. If configProvider throws, settings already holds its new
    // value.
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.activity.FragmentActivitiesMasaar.config")
  public static void injectConfig(FragmentActivitiesMasaar instance, AppSettings config) {
    // Plain write; config must be visible from this package, and null passes through.
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.activity.FragmentActivitiesMasaar.settings")
  public static void injectSettings(FragmentActivitiesMasaar instance, UserPreferences settings) {
    // Plain write; settings must be package-visible, and a null argument is stored as is.
    instance.settings = settings;
  }
}
