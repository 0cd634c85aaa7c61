/*
 * Sets the config, credsRepo and settings fields of a DialogProfile from three providers.
 * injectMembers pulls one value from each provider per call, in that order, and passes it to the
 * matching static setter, which assigns the field directly. The fields cannot be private, and
 * renaming one means changing the string in its annotation too.
 */
package com.garratro.billet.clientv2.train;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import app.data.AppSettings;
import app.data.SearchHistory;
import app.data.UserPreferences;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class DialogProfileMembersInjector implements MembersInjector<DialogProfile> {
  private final Provider<AppSettings> configProvider;

  private final Provider<SearchHistory> credsRepoProvider;

  private final Provider<UserPreferences> settingsProvider;

  /**
   * The providers are only stored here and are resolved inside injectMembers, so building this
   * object fetches nothing.
   */
  public DialogProfileMembersInjector(Provider<AppSettings> configProvider,
      Provider<SearchHistory> credsRepoProvider, Provider<UserPreferences> settingsProvider) {
    this.configProvider = configProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<DialogProfile> create(Provider<AppSettings> configProvider,
      Provider<SearchHistory> credsRepoProvider, Provider<UserPreferences> settingsProvider) {
    return new DialogProfileMembersInjector(configProvider, credsRepoProvider, settingsProvider);
  }

  /**
   * If a provider's get() throws, the fields after it keep their old values; for example, a
   * failing credsRepo provider leaves settings unset.
   */
  @Override
  public void injectMembers(DialogProfile instance) {
    injectConfig(instance, configProvider.get());
    injectCredsRepo(instance, credsRepoProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.train.DialogProfile.config")
  public static void injectConfig(DialogProfile instance, AppSettings config) {
    instance.config = config;
  }

  /**
   * credsRepo receives the SearchHistory instance, and the annotation string is what ties this
   * setter to that field.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.train.DialogProfile.credsRepo")
  public static void injectCredsRepo(DialogProfile instance, SearchHistory credsRepo) {
    instance.credsRepo = credsRepo;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.train.DialogProfile.settings")
  public static void injectSettings(DialogProfile instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
