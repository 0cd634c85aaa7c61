/*
 * Injects AppSettings into FragmentWallet's config field. The provider given to create or the
 * constructor is read only in injectMembers, and the static injectConfig does the plain
 * assignment.
 */
package com.garratro.billet.clientv2.payment;

import javax.inject.Provider;

import app.data.AppSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class FragmentWalletMembersInjectorFactory implements MembersInjector<FragmentWallet> {
  private final Provider<AppSettings> configProvider;

  public FragmentWalletMembersInjectorFactory(Provider<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<FragmentWallet> create(Provider<AppSettings> configProvider) {
    return new FragmentWalletMembersInjectorFactory(configProvider);
  }

  /**
   * Asks the provider each time, so repeated injection of one fragment replaces config with the
   * latest value returned.
   */
  @Override
  public void injectMembers(FragmentWallet instance) {
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.payment.FragmentWallet.config")
  public static void injectConfig(FragmentWallet instance, AppSettings config) {
    instance.config = config;
  }
}
