package com.garratro.billet.commonlib.utils;

import app.data.LocaleRegistry;

import app.annotation2.g_2;

@dagger.internal.e_2
@dagger.internal.w_2
public final class ChooseOtpTransportMembersInjector implements g_2<DialogChooseOtpTransport> {
  private final P4.c_2<LocaleRegistry> transportProvider;

  public ChooseOtpTransportMembersInjector(P4.c_2<LocaleRegistry> transportProvider) {
    this.transportProvider = transportProvider;
  }

  public static g_2<DialogChooseOtpTransport> create(
      P4.c_2<LocaleRegistry> transportProvider) {
    return new ChooseOtpTransportMembersInjector(transportProvider);
  }

  @dagger.internal.k_2("com.garratro.billet.commonlib.utils.DialogChooseOtpTransport.transportProvider")
  public static void injectTransport(DialogChooseOtpTransport instance,
      LocaleRegistry transportProvider) {
    instance.transportProvider = transportProvider;
  }

  @Override
  public void a(DialogChooseOtpTransport instance) {
    // Asks the provider for a value on every call and assigns it through injectTransport.
    injectTransport(instance, transportProvider.get());
  }
}
