package com.garratro.billet.clientv2.feedback;

import P4.c_2;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

import app.data.AppSettings;
import app.data.SearchHistory;
import app.data.UserPreferences;

/**
 * Works like the feedback injector, but fills only settings, credsRepo and config.
 */
@e_2
@w_2
public final class FragmentShareOpinionMembersInjector implements g_2<FragmentShareOpinion> {
    private final c_2<UserPreferences> settingsProvider;

    private final c_2<SearchHistory> credsRepoProvider;

    private final c_2<AppSettings> configProvider;

    /**
     * The credsRepo parameter carries a SearchHistory. Names follow the target fields, not the
     * types.
     */
    public FragmentShareOpinionMembersInjector(c_2<UserPreferences> settingsProvider,
                                               c_2<SearchHistory> credsRepoProvider,
                                               c_2<AppSettings> configProvider) {
        this.settingsProvider = settingsProvider;
        this.credsRepoProvider = credsRepoProvider;
        this.configProvider = configProvider;
    }

    public static g_2<FragmentShareOpinion> create(
            c_2<UserPreferences> settingsProvider, c_2<SearchHistory> credsRepoProvider,
            c_2<AppSettings> configProvider) {
        return new FragmentShareOpinionMembersInjector(settingsProvider, credsRepoProvider, configProvider);
    }

    @Override
    public void a(FragmentShareOpinion instance) {
        injectSettings(instance, settingsProvider.get());
        injectCredsRepo(instance, credsRepoProvider.get());
        injectConfig(instance, configProvider.get());
    }

    /**
     * Writes the field directly, so the field must stay visible within the package, and the
     * signature string must match its name.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.feedback.FragmentShareOpinion.settings")
    public static void injectSettings(FragmentShareOpinion instance, UserPreferences settings) {
        instance.settings = settings;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.feedback.FragmentShareOpinion.credsRepo")
    public static void injectCredsRepo(FragmentShareOpinion instance, SearchHistory credsRepo) {
        instance.credsRepo = credsRepo;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.feedback.FragmentShareOpinion.config")
    public static void injectConfig(FragmentShareOpinion instance, AppSettings config) {
        instance.config = config;
    }
}
