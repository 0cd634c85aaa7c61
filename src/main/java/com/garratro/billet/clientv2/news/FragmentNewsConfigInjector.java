/*
 * Dagger members injector that sets FragmentNews.config from a provider of AppSettings.
 * injectMembers draws a value from the provider on each call, and injectConfig assigns the field
 * directly.
 */
package com.garratro.billet.clientv2.news;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.data.AppSettings;

@DaggerGenerated
@QualifierMetadata
public final class FragmentNewsConfigInjector implements MembersInjector<FragmentNews> {
  private final Provider<AppSettings> configProvider;

  public FragmentNewsConfigInjector(Provider<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<FragmentNews> create(
      Provider<AppSettings> configProvider) {
    return new FragmentNewsConfigInjector(configProvider);
  }

  /**
   * The signature annotation records which field this static setter writes.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.news.FragmentNews.config")
  public static void injectConfig(FragmentNews instance, AppSettings config) {
    instance.config = config;
  }

  @Override
  public void injectMembers(FragmentNews instance) {
    injectConfig(instance, configProvider.get());
  }
}
