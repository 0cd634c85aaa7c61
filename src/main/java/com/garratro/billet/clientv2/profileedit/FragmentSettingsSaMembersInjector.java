package com.garratro.billet.clientv2.profileedit;

import P4.c_2;

import app.data.UserPreferences;

import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;

/**
 * Fills FragmentSettingsSa's settings and repoRoutes fields from the two providers held here.
 */
@e_2
@dagger.internal.w_2
public final class FragmentSettingsSaMembersInjector implements f4.g_2<FragmentSettingsSa> {
    private final c_2<UserPreferences> settingsProvider;
    private final c_2<RouteDataSource> repoRoutesProvider;
    /**
     * Providers are only stored; nothing is fetched from them until a() runs.
     */
    public FragmentSettingsSaMembersInjector(c_2<UserPreferences> settingsProvider, c_2<RouteDataSource> repoRoutesProvider) {
        this.settingsProvider = settingsProvider;
        this.repoRoutesProvider = repoRoutesProvider;
    }

    public static f4.g_2<FragmentSettingsSa> create(c_2<UserPreferences> settingsProvider, c_2<RouteDataSource> repoRoutesProvider) {
        return new FragmentSettingsSaMembersInjector(settingsProvider, repoRoutesProvider);
    }

    /**
     * Writes the field directly, so repoRoutes must stay non-private and non-final in
     * FragmentSettingsSa.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.FragmentSettingsSa.repoRoutes")
    public static void injectRepoRoutes(FragmentSettingsSa instance, RouteDataSource repoRoutes) {
        instance.repoRoutes = repoRoutes;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.FragmentSettingsSa.settings")
    public static void injectSettings(FragmentSettingsSa instance, UserPreferences settings) {
        instance.settings = settings;
    }

    @Override
    public void a(FragmentSettingsSa instance) {
        // Each call fetches from the providers again; settings is set before repoRoutes.
        injectSettings(instance, this.settingsProvider.get());
        injectRepoRoutes(instance, this.repoRoutesProvider.get());
    }
}
