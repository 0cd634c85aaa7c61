/*
 * Dagger members injector that sets the transportProvider field of an OtpTransportDialog to a
 * LocaleRegistry taken from the provider given at construction. injectMembers hands the provider's
 * value to the static injectTransport, which generated code can also call directly with a ready
 * instance.
 */
package com.garratro.billet.commonlib.utils;

import app.data.LocaleRegistry;

import dagger.MembersInjector;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class ChooseOtpTransportMembersInjector implements MembersInjector<OtpTransportDialog> {
  private final javax.inject.Provider<LocaleRegistry> transportProvider;

  public ChooseOtpTransportMembersInjector(javax.inject.Provider<LocaleRegistry> transportProvider) {
    this.transportProvider = transportProvider;
  }

  public static MembersInjector<OtpTransportDialog> create(
      javax.inject.Provider<LocaleRegistry> transportProvider) {
    return new ChooseOtpTransportMembersInjector(transportProvider);
  }

  @dagger.internal.InjectedFieldSignature("com.garratro.billet.commonlib.utils.OtpTransportDialog.transportProvider")
  public static void injectTransport(OtpTransportDialog instance,
      LocaleRegistry transportProvider) {
    instance.transportProvider = transportProvider;
  }

  @Override
  public void injectMembers(OtpTransportDialog instance) {
    // Calls get() on each injection, so whether dialogs share one LocaleRegistry depends on how
    // the provider's binding is scoped.
    injectTransport(instance, transportProvider.get());
  }
}
