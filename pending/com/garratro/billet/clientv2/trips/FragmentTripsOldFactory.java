/*
 * Fills the four dependency fields of a FragmentTripsOld from Dagger providers. The constructor
 * and create() only store the providers. injectMembers() calls get() on each provider and passes
 * the value to a static setter, in the order routes, settings, events, config. The static setters
 * also work on their own, so a component can assign one field without building this injector.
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
public final class FragmentTripsOldFactory implements MembersInjector<FragmentTripsOld> {
  /**
   * get() runs on every injectMembers() call, so whether the same RouteDataSource comes back each
   * time depends on how the provider is bound, not on this class.
   */
  private final javax.inject.Provider<RouteDataSource> repoRoutesProvider;

  private final javax.inject.Provider<UserPreferences> settingsProvider;

  private final javax.inject.Provider<EventsRepository> repoEventsProvider;

  private final javax.inject.Provider<AppSettings> configProvider;

  public FragmentTripsOldFactory(javax.inject.Provider<RouteDataSource> repoRoutesProvider,
      javax.inject.Provider<UserPreferences> settingsProvider,
      javax.inject.Provider<EventsRepository> repoEventsProvider,
      javax.inject.Provider<AppSettings> configProvider) {
    this.repoRoutesProvider = repoRoutesProvider;
    this.settingsProvider = settingsProvider;
    this.repoEventsProvider = repoEventsProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<FragmentTripsOld> create(
      javax.inject.Provider<RouteDataSource> repoRoutesProvider,
      javax.inject.Provider<UserPreferences> settingsProvider,
      javax.inject.Provider<EventsRepository> repoEventsProvider,
      javax.inject.Provider<AppSettings> configProvider) {
    return new FragmentTripsOldFactory(repoRoutesProvider, settingsProvider, repoEventsProvider, configProvider);
  }

  /**
   * Nothing is cached between calls: injecting the same fragment twice fetches four new values and
   * overwrites every field that was already set.
   */
  @Override
  public void injectMembers(FragmentTripsOld instance) {
    injectRepoRoutes(instance, repoRoutesProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectRepoEvents(instance, repoEventsProvider.get());
    injectConfig(instance, configProvider.get());
  }

  /**
   * The setter assigns the field directly, so FragmentTripsOld.config must be visible from this
   * package. The annotation names the field that the setter writes.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.trips.FragmentTripsOld.config")
  public static void injectConfig(FragmentTripsOld instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.trips.FragmentTripsOld.repoEvents")
  public static void injectRepoEvents(FragmentTripsOld instance, EventsRepository repoEvents) {
    instance.repoEvents = repoEvents;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.trips.FragmentTripsOld.repoRoutes")
  public static void injectRepoRoutes(FragmentTripsOld instance, RouteDataSource repoRoutes) {
    instance.repoRoutes = repoRoutes;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.trips.FragmentTripsOld.settings")
  public static void injectSettings(FragmentTripsOld instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
