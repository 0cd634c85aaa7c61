/*
 * Injects one AppSettings into a DialogPayScanEx. The provider is stored at creation and read only
 * when injectMembers runs, and the static injectConfig assigns the field directly.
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
public final class DialogPayScanExMembersInjectorFactory implements MembersInjector<DialogPayScanEx> {
  private final Provider<AppSettings> configProvider;

  public DialogPayScanExMembersInjectorFactory(Provider<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<DialogPayScanEx> create(Provider<AppSettings> configProvider) {
    return new DialogPayScanExMembersInjectorFactory(configProvider);
  }

  /**
   * Calls get() on every injection, so each call assigns whatever the provider returns at that
   * moment.
   */
  @Override
  public void injectMembers(DialogPayScanEx instance) {
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.payment.DialogPayScanEx.config")
  public static void injectConfig(DialogPayScanEx instance, AppSettings config) {
    instance.config = config;
  }
}
