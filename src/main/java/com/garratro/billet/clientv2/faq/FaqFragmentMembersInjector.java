/*
 * Fills FragmentFaq's injected fields from three providers. injectMembers reads every provider on
 * each call and assigns settings, then config, then repoBinary. Whether those instances are shared
 * across calls depends on how each provider is scoped.
 */
package com.garratro.billet.clientv2.faq;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;
import app.data.UserPreferences;
import binary.BinaryRepository;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class FaqFragmentMembersInjector implements MembersInjector<FragmentFaq> {
  /**
   * The field named settings holds app.data UserPreferences, and config holds app.data
   * AppSettings. That AppSettings is a different type from the commonlib AppSettings singleton
   * used by the button classes.
   */
  private final javax.inject.Provider<UserPreferences> settingsProvider;

  private final javax.inject.Provider<AppSettings> configProvider;

  private final javax.inject.Provider<BinaryRepository> repoBinaryProvider;

  public FaqFragmentMembersInjector(javax.inject.Provider<UserPreferences> settingsProvider,
      javax.inject.Provider<AppSettings> configProvider, javax.inject.Provider<BinaryRepository> repoBinaryProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.repoBinaryProvider = repoBinaryProvider;
  }

  public static MembersInjector<FragmentFaq> create(javax.inject.Provider<UserPreferences> settingsProvider,
      javax.inject.Provider<AppSettings> configProvider, javax.inject.Provider<BinaryRepository> repoBinaryProvider) {
    return new FaqFragmentMembersInjector(settingsProvider, configProvider, repoBinaryProvider);
  }

  @Override
  public void injectMembers(FragmentFaq instance) {
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
    injectRepoBinary(instance, repoBinaryProvider.get());
  }

  /**
   * The static setters assign one field each, so a single field can be injected without going
   * through injectMembers.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.faq.FragmentFaq.settings")
  public static void injectSettings(FragmentFaq instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.faq.FragmentFaq.config")
  public static void injectConfig(FragmentFaq instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.faq.FragmentFaq.repoBinary")
  public static void injectRepoBinary(FragmentFaq instance, BinaryRepository repoBinary) {
    instance.repoBinary = repoBinary;
  }
}
