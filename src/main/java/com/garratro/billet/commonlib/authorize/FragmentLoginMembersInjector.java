/*
 * Dagger members injector for FragmentLogin: it holds a provider of AppSettings and, on
 * injectMembers, takes one instance from it and writes it into the fragment's config field through
 * the static injectConfig. The static create and injectConfig let callers build the injector or
 * set the field without an instance of this class.
 */
package com.garratro.billet.commonlib.authorize;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;

@DaggerGenerated
@QualifierMetadata
public final class FragmentLoginMembersInjector implements dagger.MembersInjector<FragmentLogin> {
    private final javax.inject.Provider<AppSettings> configProvider;

    public FragmentLoginMembersInjector(javax.inject.Provider<AppSettings> configProvider) {
        this.configProvider = configProvider;
    }

    public static dagger.MembersInjector<FragmentLogin> create(javax.inject.Provider<AppSettings> configProvider) {
        return new FragmentLoginMembersInjector(configProvider);
    }

    @Override
    public void injectMembers(FragmentLogin instance) {
        injectConfig(instance, configProvider.get());
    }

    @InjectedFieldSignature("com.garratro.billet.commonlib.authorize.FragmentLogin.config")
    public static void injectConfig(FragmentLogin instance, AppSettings config) {
        instance.config = config;
    }
}
