package com.garratro.billet.clientv2.payment;

import P4.c_2;

import app.data.AppSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.annotation2.g_2;

@DaggerGenerated
@QualifierMetadata
public final class FragmentWalletMembersInjectorFactory implements g_2<FragmentWallet> {
  private final c_2<AppSettings> configProvider;

  public FragmentWalletMembersInjectorFactory(c_2<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static g_2<FragmentWallet> create(c_2<AppSettings> configProvider) {
    return new FragmentWalletMembersInjectorFactory(configProvider);
  }

  @Override
  public void a(FragmentWallet instance) {
    // Only config is injected; its value is fetched on each call.
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.payment.FragmentWallet.config")
  public static void injectConfig(FragmentWallet instance, AppSettings config) {
    // FragmentWallet.config must stay non-private for this direct assignment.
    instance.config = config;
  }
}
