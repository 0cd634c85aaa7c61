/*
 * Injects SettingsFragment by reading settingsProvider and then repoRoutesProvider inside
 * injectMembers, writing each value through its static helper. The helpers can also be called on
 * their own to set one field.
 */
package com.garratro.billet.clientv2.profileedit;

import javax.inject.Provider;

import app.data.UserPreferences;

import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

/**
 * Fills SettingsFragment's settings and repoRoutes fields from the two providers held here.
 */
@DaggerGenerated
@dagger.internal.QualifierMetadata
public final class FragmentSettingsSaMembersInjector implements dagger.MembersInjector<SettingsFragment> {
    private final Provider<UserPreferences> settingsProvider;
    /**
     * Typed RouteDataSource; like settingsProvider, asked for a value again on every injectMembers
     * call.
     */
    private final Provider<RouteDataSource> repoRoutesProvider;
    /**
     * Providers are only stored; nothing is fetched from them until injectMembers() runs.
     */
    public FragmentSettingsSaMembersInjector(Provider<UserPreferences> settingsProvider, Provider<RouteDataSource> repoRoutesProvider) {
        this.settingsProvider = settingsProvider;
        this.repoRoutesProvider = repoRoutesProvider;
    }

    /**
     * Static factory with the constructor's argument order: settings, then repoRoutes.
     */
    public static dagger.MembersInjector<SettingsFragment> create(Provider<UserPreferences> settingsProvider, Provider<RouteDataSource> repoRoutesProvider) {
        return new FragmentSettingsSaMembersInjector(settingsProvider, repoRoutesProvider);
    }

    /**
     * Writes the field directly, so repoRoutes must stay non-private and non-final in
     * SettingsFragment.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.SettingsFragment.repoRoutes")
    public static void injectRepoRoutes(SettingsFragment instance, RouteDataSource repoRoutes) {
        instance.repoRoutes = repoRoutes;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.SettingsFragment.settings")
    public static void injectSettings(SettingsFragment instance, UserPreferences settings) {
        instance.settings = settings;
    }

    @Override
    public void injectMembers(SettingsFragment instance) {
        // If settingsProvider.get() throws, repoRoutes is never assigned.
        injectSettings(instance, this.settingsProvider.get());
        injectRepoRoutes(instance, this.repoRoutesProvider.get());
    }
}
