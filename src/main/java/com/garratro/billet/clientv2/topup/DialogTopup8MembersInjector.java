/*
 * Holds three Providers from the constructor or create, and on each injectMembers call takes one
 * value from every provider and hands it to the static setter for the matching TopupDialog field.
 */
package com.garratro.billet.clientv2.topup;

import topup.TopupRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.data.AppSettings;
import app.data.UserPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Writes config, settings and repoTopup straight into TopupDialog. Those fields must be
 * non-private and the class must stay in this package.
 */
@QualifierMetadata
@DaggerGenerated
public final class DialogTopup8MembersInjector implements MembersInjector<TopupDialog> {
  private final Provider<AppSettings> configProvider;

  private final Provider<UserPreferences> settingsProvider;

  private final Provider<TopupRepository> topupProvider;

  /**
   * Stores the providers without calling them; this class fetches nothing until injectMembers
   * runs.
   */
  public DialogTopup8MembersInjector(Provider<AppSettings> configProvider,
      Provider<UserPreferences> settingsProvider, Provider<TopupRepository> topupProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.topupProvider = topupProvider;
  }

  public static MembersInjector<TopupDialog> create(Provider<AppSettings> configProvider,
      Provider<UserPreferences> settingsProvider, Provider<TopupRepository> topupProvider) {
    return new DialogTopup8MembersInjector(configProvider, settingsProvider, topupProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.topup.TopupDialog.config")
  public static void setConfig(TopupDialog instance, AppSettings config) {
    instance.config = config;
  }

  /**
   * Public and static so a single field can be set without going through the providers.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.topup.TopupDialog.repoTopup")
  public static void setRepoTopup(TopupDialog instance, TopupRepository repoTopup) {
    instance.repoTopup = repoTopup;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.topup.TopupDialog.settings")
  public static void setSettings(TopupDialog instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @Override
  public void injectMembers(TopupDialog instance) {
    // Order is config, settings, then repoTopup; a provider that throws leaves the earlier fields
    // set and the later ones unchanged.
    setConfig(instance, configProvider.get());
    setSettings(instance, settingsProvider.get());
    setRepoTopup(instance, topupProvider.get());
  }
}
