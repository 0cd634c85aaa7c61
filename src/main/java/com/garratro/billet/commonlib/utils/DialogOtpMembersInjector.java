/*
 * Sets the transportProvider field of a DialogOtpTransport from a Provider<LocaleRegistry>. It
 * asks the provider for a value on each injectMembers call.
 */
package com.garratro.billet.commonlib.utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import app.data.LocaleRegistry;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class DialogOtpMembersInjector implements MembersInjector<DialogOtpTransport> {
    private final Provider<LocaleRegistry> transportProvider;

    public DialogOtpMembersInjector(Provider<LocaleRegistry> transportProvider) {
        this.transportProvider = transportProvider;
    }

    public static MembersInjector<DialogOtpTransport> create(Provider<LocaleRegistry> transportProvider) {
        return new DialogOtpMembersInjector(transportProvider);
    }

    @InjectedFieldSignature("com.garratro.billet.commonlib.utils.DialogOtpTransport.transportProvider")
    public static void injectTransportProvider(DialogOtpTransport instance, LocaleRegistry transportProvider) {
        // Writes the field directly, so the field must stay visible from this package.
        instance.transportProvider = transportProvider;
    }

    @Override
    public void injectMembers(DialogOtpTransport instance) {
        // A fresh get() runs on each call, so whether instances share one LocaleRegistry depends
        // on the provider's scope.
        injectTransportProvider(instance, transportProvider.get());
    }
}
