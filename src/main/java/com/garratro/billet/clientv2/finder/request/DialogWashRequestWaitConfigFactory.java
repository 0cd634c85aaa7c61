/*
 * Writes an AppSettings from a stored Provider into the config field of a DialogWashRequestWait,
 * acting as a Dagger MembersInjector. Each injectMembers call pulls one value from the provider
 * and passes it to the static injectConfig. Code that already has the value can call injectConfig
 * on its own.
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
public final class DialogWashRequestWaitConfigFactory implements MembersInjector<DialogWashRequestWait> {
  /**
   * Read on every injectMembers call, so the binding's scope decides whether each dialog gets its
   * own AppSettings.
   */
  private final Provider<AppSettings> configProvider;

  public DialogWashRequestWaitConfigFactory(Provider<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<DialogWashRequestWait> create(
      Provider<AppSettings> configProvider) {
    return new DialogWashRequestWaitConfigFactory(configProvider);
  }

  @Override
  public void injectMembers(DialogWashRequestWait instance) {
    DialogWashRequestWaitConfigFactory.injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.finder.request.DialogWashRequestWait.config")
  public static void injectConfig(DialogWashRequestWait instance, AppSettings config) {
    // Direct assignment, so DialogWashRequestWait.config has to stay non-private and non-final.
    instance.config = config;
  }
}
