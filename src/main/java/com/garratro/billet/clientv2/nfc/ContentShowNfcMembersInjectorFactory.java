/*
 * Writes three dependencies into a ContentShowNfc. The constructor or create stores one provider
 * per field. injectMembers then pulls a value from each provider and passes it to a static setter,
 * which assigns the field directly. The fields are filled in the fixed order config, settings,
 * repoToken. Because they are assigned from this class, they cannot be private to ContentShowNfc.
 */
package com.garratro.billet.clientv2.nfc;

import app.data.AppSettings;
import app.data.UserPreferences;

import qrkeys.QrKeysRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class ContentShowNfcMembersInjectorFactory implements MembersInjector<ContentShowNfc> {
  /**
   * These holders are only read inside injectMembers(), never in the constructor, so building the factory
   * fetches no values.
   */
  private final javax.inject.Provider<AppSettings> configProvider;

  private final javax.inject.Provider<UserPreferences> settingsProvider;

  private final javax.inject.Provider<QrKeysRepository> repoTokenProvider;

  public ContentShowNfcMembersInjectorFactory(javax.inject.Provider<AppSettings> configProvider,
      javax.inject.Provider<UserPreferences> settingsProvider,
      javax.inject.Provider<QrKeysRepository> repoTokenProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.repoTokenProvider = repoTokenProvider;
  }

  public static MembersInjector<ContentShowNfc> create(javax.inject.Provider<AppSettings> configProvider,
      javax.inject.Provider<UserPreferences> settingsProvider,
      javax.inject.Provider<QrKeysRepository> repoTokenProvider) {
    return new ContentShowNfcMembersInjectorFactory(configProvider, settingsProvider, repoTokenProvider);
  }

  /**
   * Calls get() on each provider on every run, one after another. If a provider throws, the fields
   * after it stay unset.
   */
  @Override
  public void injectMembers(ContentShowNfc instance) {
    injectConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectRepoToken(instance, repoTokenProvider.get());
  }

  /**
   * A plain field assignment with no null check, so a null argument leaves the field null. The two
   * setters below follow the same pattern.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.nfc.ContentShowNfc.config")
  public static void injectConfig(ContentShowNfc instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.nfc.ContentShowNfc.settings")
  public static void injectSettings(ContentShowNfc instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.nfc.ContentShowNfc.repoToken")
  public static void injectRepoToken(ContentShowNfc instance, QrKeysRepository repoToken) {
    instance.repoToken = repoToken;
  }
}
