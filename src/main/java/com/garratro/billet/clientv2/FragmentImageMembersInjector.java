/*
 * Dagger members injector that gives an existing FragmentImage its AppSettings config and its
 * BinaryRepository repoBinary, taking one value from each provider every time injectMembers runs.
 */
package com.garratro.billet.clientv2;

import javax.inject.Provider;

import app.data.AppSettings;

import binary.BinaryRepository;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@dagger.internal.QualifierMetadata
public final class FragmentImageMembersInjector implements dagger.MembersInjector<FragmentImage> {
  private final Provider<AppSettings> configProvider;

  private final Provider<BinaryRepository> repoBinaryProvider;

  public FragmentImageMembersInjector(Provider<AppSettings> configProvider,
      Provider<BinaryRepository> repoBinaryProvider) {
    this.configProvider = configProvider;
    this.repoBinaryProvider = repoBinaryProvider;
  }

  /**
   * Static factory equivalent to the constructor, keeping the provider order config then
   * repoBinary.
   */
  public static dagger.MembersInjector<FragmentImage> create(Provider<AppSettings> configProvider,
      Provider<BinaryRepository> repoBinaryProvider) {
    return new FragmentImageMembersInjector(configProvider, repoBinaryProvider);
  }

  @Override
  public void injectMembers(FragmentImage instance) {
    // config is assigned before repoBinary; if repoBinaryProvider.get throws, config stays set.
    injectConfig(instance, configProvider.get());
    injectRepoBinary(instance, repoBinaryProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentImage.config")
  public static void injectConfig(FragmentImage instance, AppSettings config) {
    // Plain field write with no checks, usable on its own to set just this field.
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentImage.repoBinary")
  public static void injectRepoBinary(FragmentImage instance, BinaryRepository repoBinary) {
    instance.repoBinary = repoBinary;
  }
}
