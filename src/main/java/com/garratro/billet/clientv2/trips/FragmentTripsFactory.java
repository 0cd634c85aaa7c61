/*
 * Fills the four dependency fields of a FragmentTrips from Dagger providers. injectMembers() calls
 * get() on each stored provider and passes the value to a static setter, in the order routes,
 * events, settings, config. This order differs from the FragmentTripsOld injector. The static
 * setters can also be called alone, so one field can be assigned without an injector instance.
 */
package com.garratro.billet.clientv2.trips;

import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource;

import app.data.AppSettings;
import app.data.UserPreferences;
import events.EventsRepository;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class FragmentTripsFactory implements MembersInjector<FragmentTrips> {
  /**
   * Each provider is asked again on every injectMembers() call. Whether the same instance comes
   * back depends on the provider's binding, not on this class.
   */
  private final javax.inject.Provider<RouteDataSource> repoRoutesProvider;

  private final javax.inject.Provider<EventsRepository> repoEventsProvider;

  private final javax.inject.Provider<UserPreferences> settingsProvider;

  private final javax.inject.Provider<AppSettings> configProvider;

  /**
   * Only stores the providers. Nothing is fetched until injectMembers() runs.
   */
  public FragmentTripsFactory(javax.inject.Provider<RouteDataSource> repoRoutesProvider,
      javax.inject.Provider<EventsRepository> repoEventsProvider,
      javax.inject.Provider<UserPreferences> settingsProvider,
      javax.inject.Provider<AppSettings> configProvider) {
    this.repoRoutesProvider = repoRoutesProvider;
    this.repoEventsProvider = repoEventsProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<FragmentTrips> create(
      javax.inject.Provider<RouteDataSource> repoRoutesProvider,
      javax.inject.Provider<EventsRepository> repoEventsProvider,
      javax.inject.Provider<UserPreferences> settingsProvider,
      javax.inject.Provider<AppSettings> configProvider) {
    return new FragmentTripsFactory(repoRoutesProvider, repoEventsProvider, settingsProvider, configProvider);
  }

  /**
   * Injecting the same fragment twice fetches four fresh values and overwrites every field set by
   * the earlier call.
   */
  @Override
  public void injectMembers(FragmentTrips instance) {
    injectRepoRoutes(instance, repoRoutesProvider.get());
    injectRepoEvents(instance, repoEventsProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
  }

  /**
   * The setter assigns the field directly, so FragmentTrips.config cannot be private. The
   * annotation records which field the setter writes.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.trips.FragmentTrips.config")
  public static void injectConfig(FragmentTrips instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.trips.FragmentTrips.repoEvents")
  public static void injectRepoEvents(FragmentTrips instance, EventsRepository repoEvents) {
    instance.repoEvents = repoEvents;
  }

  /**
   * Same direct assignment as the other setters. It is safe to call on its own because it touches
   * only repoRoutes.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.trips.FragmentTrips.repoRoutes")
  public static void injectRepoRoutes(FragmentTrips instance, RouteDataSource repoRoutes) {
    instance.repoRoutes = repoRoutes;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.trips.FragmentTrips.settings")
  public static void injectSettings(FragmentTrips instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
