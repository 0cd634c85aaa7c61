/*
 * Fills the config field of a DialogWashAcceptOffer with an AppSettings value drawn from a
 * Provider, acting as a Dagger MembersInjector. The provider is kept from construction, and each
 * injectMembers call asks it for a value. That value goes to the static injectConfig, which
 * callers can also use directly with a value they already hold.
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
public final class DialogWashAcceptOfferConfigFactory implements MembersInjector<DialogWashAcceptOffer> {
  /**
   * Queried again on every injectMembers call, so how this binding is scoped decides whether
   * dialogs share one AppSettings.
   */
  private final Provider<AppSettings> configProvider;

  public DialogWashAcceptOfferConfigFactory(Provider<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<DialogWashAcceptOffer> create(Provider<AppSettings> configProvider) {
    return new DialogWashAcceptOfferConfigFactory(configProvider);
  }

  @Override
  public void injectMembers(DialogWashAcceptOffer instance) {
    DialogWashAcceptOfferConfigFactory.injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.finder.request.DialogWashAcceptOffer.config")
  public static void injectConfig(DialogWashAcceptOffer instance, AppSettings config) {
    // Assigns the field directly, so DialogWashAcceptOffer.config must stay non-private and
    // non-final for this to compile.
    instance.config = config;
  }
}
