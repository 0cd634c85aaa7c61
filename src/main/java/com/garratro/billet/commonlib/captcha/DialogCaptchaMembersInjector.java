/*
 * Dagger MembersInjector that sets DialogCaptcha's transportProvider field to a LocaleRegistry. It
 * keeps the provider given to the constructor or create. Each injectMembers call asks that
 * provider for one value and passes it to the static injectTransportProvider, which callers can
 * also use with a registry already in hand.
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
public final class DialogCaptchaMembersInjector implements MembersInjector<DialogCaptcha> {
    private final Provider<LocaleRegistry> transportProvider;

    public DialogCaptchaMembersInjector(Provider<LocaleRegistry> transportProvider) {
        this.transportProvider = transportProvider;
    }

    public static MembersInjector<DialogCaptcha> create(
            Provider<LocaleRegistry> transportProvider) {
        return new DialogCaptchaMembersInjector(transportProvider);
    }

    @Override
    public void injectMembers(DialogCaptcha instance) {
        injectTransportProvider(instance, transportProvider.get());
    }

    @InjectedFieldSignature(
            "com.garratro.billet.commonlib.captcha.DialogCaptcha.transportProvider")
    public static void injectTransportProvider(DialogCaptcha instance,
                                               LocaleRegistry transportProvider) {
        // Direct assignment requires the field to stay visible within this package.
        instance.transportProvider = transportProvider;
    }
}
