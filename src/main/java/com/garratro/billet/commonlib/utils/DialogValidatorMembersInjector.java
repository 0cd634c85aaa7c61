/*
 * Fills the config field of a DialogValidator with an AppSettings taken from the provider each
 * time injectMembers runs.
 */
package com.garratro.billet.commonlib.utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import app.data.AppSettings;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class DialogValidatorMembersInjector implements MembersInjector<DialogValidator> {
    private final Provider<AppSettings> configProvider;

    public DialogValidatorMembersInjector(Provider<AppSettings> configProvider) {
        this.configProvider = configProvider;
    }

    public static MembersInjector<DialogValidator> create(Provider<AppSettings> configProvider) {
        return new DialogValidatorMembersInjector(configProvider);
    }

    @InjectedFieldSignature("com.garratro.billet.commonlib.utils.DialogValidator.config")
    public static void injectConfig(DialogValidator instance, AppSettings config) {
        // A direct field write, so config must stay non-private and reachable from this package.
        instance.config = config;
    }

    @Override
    public void injectMembers(DialogValidator instance) {
        // get() is called on every injection, so whether the AppSettings is shared depends on how
        // the provider is scoped.
        injectConfig(instance, configProvider.get());
    }
}
