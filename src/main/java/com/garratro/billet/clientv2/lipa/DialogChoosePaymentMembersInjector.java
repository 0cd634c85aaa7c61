/*
 * Dagger members injector for DialogChoosePayment that sets its config field from an AppSettings
 * provider. Each injectMembers call asks the provider again and passes the result to the static
 * injectConfig, which stores it without any check.
 */
package com.garratro.billet.clientv2.lipa;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.data.AppSettings;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class DialogChoosePaymentMembersInjector implements MembersInjector<DialogChoosePayment> {
    private final Provider<AppSettings> configProvider;

    public DialogChoosePaymentMembersInjector(Provider<AppSettings> configProvider) {
        this.configProvider = configProvider;
    }

    public static MembersInjector<DialogChoosePayment> create(Provider<AppSettings> configProvider) {
        return new DialogChoosePaymentMembersInjector(configProvider);
    }

    /**
     * Injects the given arguments into the {@code DialogChoosePayment.config} field.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.lipa.DialogChoosePayment.config")
    public static void injectConfig(DialogChoosePayment instance, AppSettings config) {
        // The field is assigned directly from another class, so config in DialogChoosePayment
        // cannot be private.
        instance.config = config;
    }

    @Override
    public void injectMembers(DialogChoosePayment instance) {
        injectConfig(instance, configProvider.get());
    }
}
