package com.garratro.billet.commonlib.utils;

import app.annotation2.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import app.data.LocaleRegistry;

import P4.c_2;

@dagger.internal.e_2
@dagger.internal.w_2
public final class DialogOtpMembersInjector implements MembersInjector<DialogOtpTransport> {
    /**
     * Read at each injection, so every injected dialog gets the value current at that moment.
     */
    private final c_2<LocaleRegistry> transportProvider;

    public DialogOtpMembersInjector(c_2<LocaleRegistry> transportProvider) {
        this.transportProvider = transportProvider;
    }

    public static MembersInjector<DialogOtpTransport> create(c_2<LocaleRegistry> transportProvider) {
        return new DialogOtpMembersInjector(transportProvider);
    }

    /**
     * The signature string must match the target field's fully qualified name. The field is named
     * transportProvider but holds a LocaleRegistry.
     */
    @InjectedFieldSignature("com.garratro.billet.commonlib.utils.DialogOtpTransport.transportProvider")
    public static void injectTransportProvider(DialogOtpTransport instance, LocaleRegistry transportProvider) {
        instance.transportProvider = transportProvider;
    }

    @Override
    public void injectMembers(DialogOtpTransport instance) {
        injectTransportProvider(instance, transportProvider.get());
    }
}
