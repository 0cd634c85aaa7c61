package com.garratro.billet.clientv2.payment;

import P4.c_2;

import app.data.AppSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.annotation2.g_2;

@DaggerGenerated
@QualifierMetadata
public final class DialogPayScanExMembersInjectorFactory implements g_2<DialogPayScanEx> {
  private final c_2<AppSettings> configProvider;

  public DialogPayScanExMembersInjectorFactory(c_2<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static g_2<DialogPayScanEx> create(c_2<AppSettings> configProvider) {
    return new DialogPayScanExMembersInjectorFactory(configProvider);
  }

  /**
   * Only config is set. configProvider.get() runs on each call, not when the factory is built.
   */
  @Override
  public void a(DialogPayScanEx instance) {
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.payment.DialogPayScanEx.config")
  public static void injectConfig(DialogPayScanEx instance, AppSettings config) {
    instance.config = config;
  }
}
