/*
 * Keeps three Providers given to the constructor or create and, each time injectMembers runs, asks
 * every one for a value and writes it through the static setter for the matching
 * WebviewDialogFragment field.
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
 * Writes config, settings and repoTopup directly into WebviewDialogFragment. Those fields must
 * stay non-private and in this package.
 */
@QualifierMetadata
@DaggerGenerated
public final class DialogWebviewContentTypeMembersInjector implements MembersInjector<WebviewDialogFragment> {
  private final Provider<AppSettings> configProvider;

  private final Provider<UserPreferences> settingsProvider;

  /**
   * Source for repoTopup, the same repository type the TopupDialog injector uses.
   */
  private final Provider<TopupRepository> topupProvider;

  public DialogWebviewContentTypeMembersInjector(Provider<AppSettings> configProvider,
      Provider<UserPreferences> settingsProvider, Provider<TopupRepository> topupProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.topupProvider = topupProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the instance as a MembersInjector.
   */
  public static MembersInjector<WebviewDialogFragment> create(
      Provider<AppSettings> configProvider, Provider<UserPreferences> settingsProvider,
      Provider<TopupRepository> topupProvider) {
    return new DialogWebviewContentTypeMembersInjector(configProvider, settingsProvider, topupProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.topup.WebviewDialogFragment.config")
  public static void setConfig(WebviewDialogFragment instance, AppSettings config) {
    instance.config = config;
  }

  /**
   * Assigns the field directly; the annotation string names that field, so it must change along
   * with it.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.topup.WebviewDialogFragment.repoTopup")
  public static void setRepoTopup(WebviewDialogFragment instance, TopupRepository repoTopup) {
    instance.repoTopup = repoTopup;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.topup.WebviewDialogFragment.settings")
  public static void setSettings(WebviewDialogFragment instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @Override
  public void injectMembers(WebviewDialogFragment instance) {
    // Each call fetches from all three providers in the order config, settings, repoTopup; whether
    // the values are shared objects depends on how each provider is bound.
    setConfig(instance, configProvider.get());
    setSettings(instance, settingsProvider.get());
    setRepoTopup(instance, topupProvider.get());
  }
}
