package com.garratro.billet.commonlib.utils;

import app.annotation2.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import app.data.AppSettings;

import P4.c_2;

@dagger.internal.e_2
@dagger.internal.w_2
public final class DialogValidatorMembersInjector implements MembersInjector<DialogValidator> {
    private final c_2<AppSettings> configProvider;

    public DialogValidatorMembersInjector(c_2<AppSettings> configProvider) {
        this.configProvider = configProvider;
    }

    public static MembersInjector<DialogValidator> create(c_2<AppSettings> configProvider) {
        return new DialogValidatorMembersInjector(configProvider);
    }

    /**
     * The signature string must match the fully qualified name of DialogValidator.config.
     */
    @InjectedFieldSignature("com.garratro.billet.commonlib.utils.DialogValidator.config")
    public static void injectConfig(DialogValidator instance, AppSettings config) {
        instance.config = config;
    }

    @Override
    public void injectMembers(DialogValidator instance) {
        injectConfig(instance, configProvider.get());
    }
}
