/*
 * Sets the transportProvider field of a DialogCaptchaAjman to a LocaleRegistry, acting as Dagger's
 * MembersInjector for that class. The constructor and create only keep the provider. Each
 * injectMembers call asks the provider for one value and passes it to the static
 * injectTransportProvider.
 */
package com.garratro.billet.commonlib.captcha;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;
import app.data.LocaleRegistry;

@DaggerGenerated
@QualifierMetadata
public final class DialogCaptchaAjmanMembersInjector implements MembersInjector<DialogCaptchaAjman> {
  private final Provider<LocaleRegistry> transportProvider;

  public DialogCaptchaAjmanMembersInjector(Provider<LocaleRegistry> transportProvider) {
    this.transportProvider = transportProvider;
  }

  public static MembersInjector<DialogCaptchaAjman> create(Provider<LocaleRegistry> transportProvider) {
    return new DialogCaptchaAjmanMembersInjector(transportProvider);
  }

  @Override
  public void injectMembers(DialogCaptchaAjman instance) {
    injectTransportProvider(instance, transportProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.captcha.DialogCaptchaAjman.transportProvider")
  public static void injectTransportProvider(DialogCaptchaAjman instance,
      LocaleRegistry transportProvider) {
    // This writes the field directly, so the field must stay reachable from this package. Callers
    // that already hold a registry can call this static method without a provider.
    instance.transportProvider = transportProvider;
  }
}
