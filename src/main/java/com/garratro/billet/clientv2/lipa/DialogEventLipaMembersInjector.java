package com.garratro.billet.clientv2.lipa;

import P4.Provider;

import app.annotation2.MembersInjector;

import app.data.UserPreferences;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.w_2;

@dagger.internal.e_2
@w_2
public final class DialogEventLipaMembersInjector implements MembersInjector<DialogEventLipa> {
    private final Provider<UserPreferences> settingsProvider;

    public DialogEventLipaMembersInjector(Provider<UserPreferences> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<DialogEventLipa> create(Provider<UserPreferences> settingsProvider) {
        return new DialogEventLipaMembersInjector(settingsProvider);
    }

    /**
     * Injects the given arguments into the {@code DialogEventLipa.settings} field.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.lipa.DialogEventLipa.settings")
    public static void injectSettings(DialogEventLipa instance, UserPreferences settings) {
        instance.settings = settings;
    }

    @Override
    public void injectMembers(DialogEventLipa instance) {
        // A null from the provider is stored without a check.
        injectSettings(instance, settingsProvider.get());
    }
}
