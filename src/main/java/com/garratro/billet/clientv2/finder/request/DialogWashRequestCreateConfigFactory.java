/*
 * Sets the config field of a DialogWashRequestCreate to an AppSettings taken from a stored
 * Provider, acting as a Dagger MembersInjector. injectMembers fetches a fresh value from the
 * provider on each call and hands it to the static injectConfig. Other code can call injectConfig
 * directly when it already holds the value.
 */
package com.garratro.billet.clientv2.finder.request;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class DialogWashRequestCreateConfigFactory implements MembersInjector<DialogWashRequestCreate> {
  /**
   * Asked for a value on every injectMembers call, so the binding's scope decides whether
   * instances share one AppSettings.
   */
  private final Provider<AppSettings> configProvider;

  public DialogWashRequestCreateConfigFactory(Provider<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<DialogWashRequestCreate> create(
      Provider<AppSettings> configProvider) {
    return new DialogWashRequestCreateConfigFactory(configProvider);
  }

  @Override
  public void injectMembers(DialogWashRequestCreate instance) {
    DialogWashRequestCreateConfigFactory.injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.finder.request.DialogWashRequestCreate.config")
  public static void injectConfig(DialogWashRequestCreate instance, AppSettings config) {
    // A plain field write, so DialogWashRequestCreate.config must remain non-private and
    // non-final.
    instance.config = config;
  }
}
