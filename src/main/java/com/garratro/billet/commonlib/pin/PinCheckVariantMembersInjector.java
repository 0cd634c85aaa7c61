/*
 * Each instance holds three providers, for UserPreferences, AppSettings and SearchHistory.
 * injectMembers fetches a value from each while it runs and writes settings, config and credsRepo
 * in that order through the static setters. Each setter is a bare assignment and can be called
 * alone with a ready value. create just forwards to the constructor.
 */
package com.garratro.billet.commonlib.pin;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;
import app.data.SearchHistory;
import app.data.UserPreferences;

import javax.inject.Provider;

/**
 * Fills the settings, config and credsRepo fields of PinFragment. Those fields must stay
 * non-private since they are written directly.
 */
@DaggerGenerated
@QualifierMetadata

public final class PinCheckVariantMembersInjector implements MembersInjector<PinFragment> {
  private final Provider<UserPreferences> settingsProvider;

  private final Provider<AppSettings> configProvider;

  private final Provider<SearchHistory> credsRepoProvider;

  public PinCheckVariantMembersInjector(Provider<UserPreferences> settingsProvider,
      Provider<AppSettings> configProvider, Provider<SearchHistory> credsRepoProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.credsRepoProvider = credsRepoProvider;
  }

  public static MembersInjector<PinFragment> create(Provider<UserPreferences> settingsProvider,
      Provider<AppSettings> configProvider, Provider<SearchHistory> credsRepoProvider) {
    return new PinCheckVariantMembersInjector(settingsProvider, configProvider, credsRepoProvider);
  }

  @Override
  public void injectMembers(PinFragment instance) {
    // Every injection asks the providers afresh; since nothing catches, a throwing get() leaves
    // the fields after it unwritten.
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
    injectCredsRepo(instance, credsRepoProvider.get());
  }

  /**
   * The annotation records the PinFragment field that this static setter assigns.
   */
  @InjectedFieldSignature("com.garratro.billet.commonlib.pin.PinFragment.settings")
  public static void injectSettings(PinFragment instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.pin.PinFragment.config")
  public static void injectConfig(PinFragment instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.pin.PinFragment.credsRepo")
  public static void injectCredsRepo(PinFragment instance, SearchHistory credsRepo) {
    // No check is made, so whatever credsRepoProvider.get() returned, null included, is stored.
    instance.credsRepo = credsRepo;
  }
}
