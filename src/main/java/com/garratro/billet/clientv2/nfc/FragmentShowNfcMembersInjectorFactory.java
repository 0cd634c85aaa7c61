/*
 * Fills five fields of a FragmentShowNfc from providers supplied at construction. injectMembers
 * asks each provider for a value and passes it to a matching static setter, which assigns the
 * field directly. The order is config, repoAccounts, repoQr, repoTags, settings. Each static
 * setter is public and writes only its own field, so code that builds the fragment by hand can
 * fill one field without the others.
 */
package com.garratro.billet.clientv2.nfc;

import accounts.AccountsRepository;

import app.data.AppSettings;
import app.data.UserPreferences;
import app.nfc.tag.NfcTagStore;

import qrkeys.QrKeysRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class FragmentShowNfcMembersInjectorFactory implements MembersInjector<FragmentShowNfc> {
  private final javax.inject.Provider<AppSettings> configProvider;

  private final javax.inject.Provider<AccountsRepository> repoAccountsProvider;

  private final javax.inject.Provider<QrKeysRepository> repoQrProvider;

  private final javax.inject.Provider<NfcTagStore> repoTagsProvider;

  private final javax.inject.Provider<UserPreferences> settingsProvider;

  /**
   * Only stores the providers. No dependency is requested until injectMembers runs.
   */
  public FragmentShowNfcMembersInjectorFactory(javax.inject.Provider<AppSettings> configProvider,
      javax.inject.Provider<AccountsRepository> repoAccountsProvider,
      javax.inject.Provider<QrKeysRepository> repoQrProvider, javax.inject.Provider<NfcTagStore> repoTagsProvider,
      javax.inject.Provider<UserPreferences> settingsProvider) {
    this.configProvider = configProvider;
    this.repoAccountsProvider = repoAccountsProvider;
    this.repoQrProvider = repoQrProvider;
    this.repoTagsProvider = repoTagsProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Returns a new factory on every call; nothing is cached.
   */
  public static MembersInjector<FragmentShowNfc> create(javax.inject.Provider<AppSettings> configProvider,
      javax.inject.Provider<AccountsRepository> repoAccountsProvider,
      javax.inject.Provider<QrKeysRepository> repoQrProvider, javax.inject.Provider<NfcTagStore> repoTagsProvider,
      javax.inject.Provider<UserPreferences> settingsProvider) {
    return new FragmentShowNfcMembersInjectorFactory(configProvider, repoAccountsProvider, repoQrProvider, repoTagsProvider, settingsProvider);
  }

  /**
   * Requests one value per provider on every call and assigns them in the listed order. An
   * exception from any provider stops the sequence, and the later fields keep whatever they held
   * before.
   */
  @Override
  public void injectMembers(FragmentShowNfc instance) {
    injectConfig(instance, configProvider.get());
    injectRepoAccounts(instance, repoAccountsProvider.get());
    injectRepoQr(instance, repoQrProvider.get());
    injectRepoTags(instance, repoTagsProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Writes the field with no null check. The four setters below use the same static pattern.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.nfc.FragmentShowNfc.config")
  public static void injectConfig(FragmentShowNfc instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.nfc.FragmentShowNfc.repoAccounts")
  public static void injectRepoAccounts(FragmentShowNfc instance, AccountsRepository repoAccounts) {
    instance.repoAccounts = repoAccounts;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.nfc.FragmentShowNfc.repoQr")
  public static void injectRepoQr(FragmentShowNfc instance, QrKeysRepository repoQr) {
    instance.repoQr = repoQr;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.nfc.FragmentShowNfc.repoTags")
  public static void injectRepoTags(FragmentShowNfc instance, NfcTagStore repoTags) {
    instance.repoTags = repoTags;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.nfc.FragmentShowNfc.settings")
  public static void injectSettings(FragmentShowNfc instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
