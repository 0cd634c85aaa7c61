/*
 * Fills the config field of an ExtBalanceFragment with an AppSettings drawn from the provider
 * given at construction. injectMembers calls the static injectConfig, which other code can also
 * call directly with a ready value. Each injectMembers call asks the provider again, so whether
 * fragments share one settings object depends on how that provider is scoped.
 */
package com.garratro.billet.clientv2.extbalance;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;
import dagger.MembersInjector;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AccountExternalFragment_MembersInjector implements MembersInjector<ExtBalanceFragment> {
    private final Provider<AppSettings> configProvider;

    public AccountExternalFragment_MembersInjector(Provider<AppSettings> configProvider) {
        this.configProvider = configProvider;
    }

    public static MembersInjector<ExtBalanceFragment> create(Provider<AppSettings> configProvider) {
        return new AccountExternalFragment_MembersInjector(configProvider);
    }

    /**
     * Assigns the field directly, so config cannot be private in ExtBalanceFragment.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.extbalance.ExtBalanceFragment.config")
    public static void injectConfig(ExtBalanceFragment instance, AppSettings config) {
        instance.config = config;
    }

    @Override
    public void injectMembers(ExtBalanceFragment instance) {
        injectConfig(instance, configProvider.get());
    }
}
