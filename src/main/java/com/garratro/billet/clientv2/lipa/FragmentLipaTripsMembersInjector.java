/*
 * Dagger members injector that supplies four fields of a FragmentLipaTrips (settings, config,
 * repoRoutes and repoEvents), each from its own Provider. The providers are fixed when the
 * constructor or create runs. injectMembers pulls a value from every provider in turn and hands it
 * to the static helper for that field. Each helper can also be used on its own to set one field.
 */
package com.garratro.billet.clientv2.lipa;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.data.AppSettings;
import app.data.UserPreferences;

import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import events.EventsRepository;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class FragmentLipaTripsMembersInjector implements MembersInjector<FragmentLipaTrips> {
    /**
     * get is called on these at every injectMembers, so the binding's scope decides whether a
     * fragment receives a shared or a new instance.
     */
    private final Provider<UserPreferences> settingsProvider;
    private final Provider<AppSettings> configProvider;
    private final Provider<RouteDataSource> repoRoutesProvider;
    private final Provider<EventsRepository> repoEventsProvider;

    public FragmentLipaTripsMembersInjector(
            Provider<UserPreferences> settingsProvider,
            Provider<AppSettings> configProvider,
            Provider<RouteDataSource> repoRoutesProvider,
            Provider<EventsRepository> repoEventsProvider) {
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.repoRoutesProvider = repoRoutesProvider;
        this.repoEventsProvider = repoEventsProvider;
    }

    public static MembersInjector<FragmentLipaTrips> create(
            Provider<UserPreferences> settingsProvider,
            Provider<AppSettings> configProvider,
            Provider<RouteDataSource> repoRoutesProvider,
            Provider<EventsRepository> repoEventsProvider) {
        // All four provider types are distinct, so a misordered argument is a compile error
        // instead of a wrong binding.
        return new FragmentLipaTripsMembersInjector(
                settingsProvider,
                configProvider,
                repoRoutesProvider,
                repoEventsProvider);
    }

    /**
     * Injects the given arguments into the {@code FragmentLipaTrips.config} field.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.lipa.FragmentLipaTrips.config")
    public static void injectConfig(FragmentLipaTrips instance, AppSettings config) {
        // These helpers assign FragmentLipaTrips fields from outside that class, so each of the
        // four fields must be non-private.
        instance.config = config;
    }

    /**
     * Injects the given arguments into the {@code FragmentLipaTrips.repoEvents} field.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.lipa.FragmentLipaTrips.repoEvents")
    public static void injectRepoEvents(FragmentLipaTrips instance, EventsRepository repoEvents) {
        instance.repoEvents = repoEvents;
    }

    /**
     * Injects the given arguments into the {@code FragmentLipaTrips.repoRoutes} field.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.lipa.FragmentLipaTrips.repoRoutes")
    public static void injectRepoRoutes(FragmentLipaTrips instance, RouteDataSource repoRoutes) {
        instance.repoRoutes = repoRoutes;
    }

    /**
     * Injects the given arguments into the {@code FragmentLipaTrips.settings} field.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.lipa.FragmentLipaTrips.settings")
    public static void injectSettings(FragmentLipaTrips instance, UserPreferences settings) {
        instance.settings = settings;
    }

    @Override
    public void injectMembers(FragmentLipaTrips instance) {
        // Order is settings, config, repoRoutes, repoEvents; a provider that throws stops the
        // sequence and leaves the later fields unset.
        injectSettings(instance, settingsProvider.get());
        injectConfig(instance, configProvider.get());
        injectRepoRoutes(instance, repoRoutesProvider.get());
        injectRepoEvents(instance, repoEventsProvider.get());
    }
}
