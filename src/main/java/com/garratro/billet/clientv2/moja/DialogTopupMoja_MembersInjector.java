/*
 * Fills the config field of a MojaTopupFragment from a Provider of AppSettings. injectMembers
 * fetches a value from the provider each time and passes it to injectConfig.
 */
package com.garratro.billet.clientv2.moja;

import javax.inject.Provider;

import app.data.AppSettings;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class DialogTopupMoja_MembersInjector implements MembersInjector<MojaTopupFragment> {
  private final Provider<AppSettings> configProvider;

  public DialogTopupMoja_MembersInjector(Provider<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<MojaTopupFragment> create(
      Provider<AppSettings> configProvider) {
    return new DialogTopupMoja_MembersInjector(configProvider);
  }

  @Override
  public void injectMembers(MojaTopupFragment instance) {
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.moja.DialogTopupMoja.config")
  public static void injectConfig(MojaTopupFragment instance, AppSettings config) {
    // The field is written directly, so it must stay visible within this package.
    instance.config = config;
  }
}
