package com.garratro.billet.clientv2;

import P4.c_2;

import data.AppSettings;

import repository.BinaryRepository;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;

@e_2
@dagger.internal.w_2
public final class FragmentImageMembersInjector implements f4.g_2<FragmentImage> {
  private final c_2<AppSettings> configProvider;

  private final c_2<BinaryRepository> repoBinaryProvider;

  public FragmentImageMembersInjector(c_2<AppSettings> configProvider,
      c_2<BinaryRepository> repoBinaryProvider) {
    this.configProvider = configProvider;
    this.repoBinaryProvider = repoBinaryProvider;
  }

  public static f4.g_2<FragmentImage> create(c_2<AppSettings> configProvider,
      c_2<BinaryRepository> repoBinaryProvider) {
    return new FragmentImageMembersInjector(configProvider, repoBinaryProvider);
  }

  @Override
  public void a(FragmentImage instance) {
    injectConfig(instance, configProvider.get());
    injectRepoBinary(instance, repoBinaryProvider.get());
  }

  /**
   * The string must name the field that this method writes.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentImage.config")
  public static void injectConfig(FragmentImage instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentImage.repoBinary")
  public static void injectRepoBinary(FragmentImage instance, BinaryRepository repoBinary) {
    instance.repoBinary = repoBinary;
  }
}
