/*
 * Performs members injection for FragmentLoginMasaar: the constructor, or create, binds one
 * provider, and injectMembers later pulls a value from it and stores it through the static
 * injectSettings.
 */
package com.garratro.billet.commonlib.masaar;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import app.data.UserPreferences;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Field injector for FragmentLoginMasaar. It only sets settings, and it asks the provider once per
 * injectMembers call.
 */
@DaggerGenerated
@QualifierMetadata
public final class LoginMasaarMembersFactory implements MembersInjector<FragmentLoginMasaar> {
    private final Provider<UserPreferences> settingsProvider;

    public LoginMasaarMembersFactory(Provider<UserPreferences> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    /**
     * Returns a new injector on each call; no injector is cached here.
     */
    public static MembersInjector<FragmentLoginMasaar> create(Provider<UserPreferences> settingsProvider) {
        return new LoginMasaarMembersFactory(settingsProvider);
    }

    @InjectedFieldSignature("com.garratro.billet.commonlib.masaar.FragmentLoginMasaar.settings")
    public static void injectSettings(FragmentLoginMasaar instance, UserPreferences settings) {
        instance.settings = settings;
    }

    @Override
    public void injectMembers(FragmentLoginMasaar instance) {
        injectSettings(instance, settingsProvider.get());
    }
}
