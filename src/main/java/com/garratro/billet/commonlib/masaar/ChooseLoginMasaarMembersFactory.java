/*
 * Fills the settings and config fields of a ChooseLoginFragment from two providers after the
 * fragment has been constructed. injectMembers asks each provider for a value on every call,
 * settings first and then config, and routes both through the static inject methods. Component
 * code can also call those static methods to set one field directly without an injector instance.
 * create simply wraps the constructor, so each call yields a new injector.
 */
package com.garratro.billet.commonlib.masaar;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import app.data.AppSettings;
import app.data.UserPreferences;
import dagger.MembersInjector;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ChooseLoginMasaarMembersFactory implements MembersInjector<ChooseLoginFragment> {
    private final Provider<UserPreferences> settingsProvider;
    private final Provider<AppSettings> configProvider;

    public ChooseLoginMasaarMembersFactory(Provider<UserPreferences> settingsProvider,
            Provider<AppSettings> configProvider) {
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
    }

    public static MembersInjector<ChooseLoginFragment> create(Provider<UserPreferences> settingsProvider,
            Provider<AppSettings> configProvider) {
        return new ChooseLoginMasaarMembersFactory(settingsProvider, configProvider);
    }

    @InjectedFieldSignature("com.garratro.billet.commonlib.masaar.FragmentChooseLoginMasaar.config")
    public static void injectConfig(ChooseLoginFragment instance, AppSettings config) {
        instance.config = config;
    }

    @InjectedFieldSignature("com.garratro.billet.commonlib.masaar.FragmentChooseLoginMasaar.settings")
    public static void injectSettings(ChooseLoginFragment instance, UserPreferences settings) {
        instance.settings = settings;
    }

    /**
     * Overwrites both fields on every call, even if they were already set. Neither value is
     * checked, so a null from a provider is stored as it is.
     */
    @Override
    public void injectMembers(ChooseLoginFragment instance) {
        injectSettings(instance, settingsProvider.get());
        injectConfig(instance, configProvider.get());
    }
}
