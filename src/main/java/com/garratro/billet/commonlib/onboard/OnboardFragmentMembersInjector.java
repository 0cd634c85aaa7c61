/*
 * Dagger members injector that fills OnboardFragment's config field from a provider of
 * AppSettings.
 */
package com.garratro.billet.commonlib.onboard;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;

@DaggerGenerated
@QualifierMetadata
public final class OnboardFragmentMembersInjector implements dagger.MembersInjector<OnboardFragment> {
    private final javax.inject.Provider<AppSettings> configProvider;

    public OnboardFragmentMembersInjector(javax.inject.Provider<AppSettings> configProvider) {
        this.configProvider = configProvider;
    }

    public static dagger.MembersInjector<OnboardFragment> create(javax.inject.Provider<AppSettings> configProvider) {
        return new OnboardFragmentMembersInjector(configProvider);
    }

    @Override
    public void injectMembers(OnboardFragment instance) {
        // Calls the provider on every injection. Whether that gives a new or a shared instance
        // depends on how AppSettings is bound.
        injectConfig(instance, configProvider.get());
    }

    @InjectedFieldSignature("com.garratro.billet.commonlib.onboard.OnboardFragment.config")
    public static void injectConfig(OnboardFragment instance, AppSettings config) {
        // Assigns the field directly, so the field has to stay visible to this class.
        instance.config = config;
    }
}
