/*
 * Injects the single config field of DialogUrl from a provider held since construction;
 * injectMembers fetches one AppSettings and assigns it through the static injectConfig, which can
 * also be called on its own.
 */
package com.garratro.billet.commonlib.authentication;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import app.data.AppSettings;
import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class DialogUrlMembersInjector implements MembersInjector<DialogUrl> {
  private final javax.inject.Provider<AppSettings> configProvider;

  public DialogUrlMembersInjector(javax.inject.Provider<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<DialogUrl> create(javax.inject.Provider<AppSettings> configProvider) {
    return new DialogUrlMembersInjector(configProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.authentication.DialogUrl.config")
  public static void injectConfig(DialogUrl instance, AppSettings config) {
    instance.config = config;
  }

  /**
   * The provider is queried on each call, so two dialogs may get two AppSettings or one, depending
   * on the provider.
   */
  @Override
  public void injectMembers(DialogUrl instance) {
    injectConfig(instance, configProvider.get());
  }
}
