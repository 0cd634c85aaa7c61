/*
 * Dagger members injector for DialogEventLipa that sets its settings field from a UserPreferences
 * provider. Each injectMembers call queries the provider again and hands the value to the static
 * injectSettings, which writes the field as given.
 */
package com.garratro.billet.clientv2.lipa;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.data.UserPreferences;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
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
        // Because this class writes the field directly, settings in DialogEventLipa must not be
        // private.
        instance.settings = settings;
    }

    @Override
    public void injectMembers(DialogEventLipa instance) {
        injectSettings(instance, settingsProvider.get());
    }
}
