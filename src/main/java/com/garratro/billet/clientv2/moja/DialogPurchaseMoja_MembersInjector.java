/*
 * Fills the config field of a DialogPurchaseMoja from a Provider of AppSettings. injectMembers
 * asks the provider for a value on each call and passes it to injectConfig, which writes the field
 * directly; for that reason the field cannot be private.
 */
package com.garratro.billet.clientv2.moja;

import javax.inject.Provider;

import app.data.AppSettings;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class DialogPurchaseMoja_MembersInjector implements MembersInjector<DialogPurchaseMoja> {
  private final Provider<AppSettings> configProvider;

  public DialogPurchaseMoja_MembersInjector(Provider<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<DialogPurchaseMoja> create(
      Provider<AppSettings> configProvider) {
    return new DialogPurchaseMoja_MembersInjector(configProvider);
  }

  @Override
  public void injectMembers(DialogPurchaseMoja instance) {
    // The provider is queried on every call; whether the same AppSettings comes back depends on
    // how it is bound.
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.moja.DialogPurchaseMoja.config")
  public static void injectConfig(DialogPurchaseMoja instance, AppSettings config) {
    instance.config = config;
  }
}
