package com.garratro.billet.clientv2.extbalance;

import dagger.internal.e_2;
import dagger.internal.k_2;
import dagger.internal.w_2;

import config.AppConfig;
import app.annotation2.g_2;
import P4.c_2;

@e_2
@w_2
public final class AccountExternalFragment_MembersInjector implements g_2<FragmentAccountExternal> {
    private final c_2<AppConfig> configProvider;

    public AccountExternalFragment_MembersInjector(c_2<AppConfig> configProvider) {
        this.configProvider = configProvider;
    }

    public static g_2<FragmentAccountExternal> create(c_2<AppConfig> configProvider) {
        return new AccountExternalFragment_MembersInjector(configProvider);
    }

    /**
     * Assigns the field directly, so config cannot be private in FragmentAccountExternal.
     */
    @k_2("com.garratro.billet.clientv2.extbalance.FragmentAccountExternal.config")
    public static void injectConfig(FragmentAccountExternal instance, AppConfig config) {
        instance.config = config;
    }

    @Override
    public void a(FragmentAccountExternal instance) {
        injectConfig(instance, configProvider.get());
    }
}
