/*
 * Fills the two injected fields of a ContentPassengerForm from providers. Each instance holds one
 * provider per field. On every call, injectMembers asks each provider for a value and passes it to
 * the matching static setter, config first and settings second. The static setters can also be
 * called on their own to write a single field directly, without going through the providers.
 */
package com.garratro.billet.commonlib.control;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;
import app.data.UserPreferences;

@DaggerGenerated
@QualifierMetadata
public final class ContentPassengerFormMembersInjector implements dagger.MembersInjector<ContentPassengerForm> {
    private final javax.inject.Provider<AppSettings> configProvider;

    private final javax.inject.Provider<UserPreferences> settingsProvider;

    public ContentPassengerFormMembersInjector(javax.inject.Provider<AppSettings> configProvider,
        javax.inject.Provider<UserPreferences> settingsProvider) {
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
    }

    public static dagger.MembersInjector<ContentPassengerForm> create(javax.inject.Provider<AppSettings> configProvider,
        javax.inject.Provider<UserPreferences> settingsProvider) {
        return new ContentPassengerFormMembersInjector(configProvider, settingsProvider);
    }

    @Override
    public void injectMembers(ContentPassengerForm instance) {
        // The provider, not this class, decides whether get returns a new object or a shared one
        // on each injection.
        injectConfig(instance, configProvider.get());
        injectSettings(instance, settingsProvider.get());
    }

    /**
     * The annotation records the fully qualified field that this setter writes.
     */
    @InjectedFieldSignature("com.garratro.billet.commonlib.control.ContentPassengerForm.config")
    public static void injectConfig(ContentPassengerForm instance, AppSettings config) {
        instance.config = config;
    }

    @InjectedFieldSignature("com.garratro.billet.commonlib.control.ContentPassengerForm.settings")
    public static void injectSettings(ContentPassengerForm instance, UserPreferences settings) {
        instance.settings = settings;
    }
}
