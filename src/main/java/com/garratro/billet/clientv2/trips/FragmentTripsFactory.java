package com.garratro.billet.clientv2.trips;

import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource;

import app.data.AppSettings;
import app.data.UserPreferences;
import events.EventsRepository;

import dagger.internal.k_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

/**
 * Member injector for FragmentTrips. It fills its four fields from the stored providers.
 */
@dagger.internal.e_2
@w_2
public final class FragmentTripsFactory implements g_2<FragmentTrips> {
  private final P4.c_2<RouteDataSource> repoRoutesProvider;

  private final P4.c_2<EventsRepository> repoEventsProvider;

  private final P4.c_2<UserPreferences> settingsProvider;

  private final P4.c_2<AppSettings> configProvider;

  /**
   * Only stores the providers. Nothing is fetched until a() runs.
   */
  public FragmentTripsFactory(P4.c_2<RouteDataSource> repoRoutesProvider,
      P4.c_2<EventsRepository> repoEventsProvider,
      P4.c_2<UserPreferences> settingsProvider,
      P4.c_2<AppSettings> configProvider) {
    this.repoRoutesProvider = repoRoutesProvider;
    this.repoEventsProvider = repoEventsProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static g_2<FragmentTrips> create(
      P4.c_2<RouteDataSource> repoRoutesProvider,
      P4.c_2<EventsRepository> repoEventsProvider,
      P4.c_2<UserPreferences> settingsProvider,
      P4.c_2<AppSettings> configProvider) {
    return new FragmentTripsFactory(repoRoutesProvider, repoEventsProvider, settingsProvider, configProvider);
  }

  /**
   * The order is routes, events, settings, config, unlike FragmentTripsOldFactory. This matters
   * only if a provider's get() has side effects.
   */
  @Override
  public void a(FragmentTrips instance) {
    injectRepoRoutes(instance, repoRoutesProvider.get());
    injectRepoEvents(instance, repoEventsProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
  }

  /**
   * Static, so it can be called without a factory. It writes the field directly, so the field must
   * stay non-private and non-final.
   */
  @k_2("com.garratro.billet.clientv2.trips.FragmentTrips.config")
  public static void injectConfig(FragmentTrips instance, AppSettings config) {
    instance.config = config;
  }

  @k_2("com.garratro.billet.clientv2.trips.FragmentTrips.repoEvents")
  public static void injectRepoEvents(FragmentTrips instance, EventsRepository repoEvents) {
    instance.repoEvents = repoEvents;
  }

  @k_2("com.garratro.billet.clientv2.trips.FragmentTrips.repoRoutes")
  public static void injectRepoRoutes(FragmentTrips instance, RouteDataSource repoRoutes) {
    instance.repoRoutes = repoRoutes;
  }

  @k_2("com.garratro.billet.clientv2.trips.FragmentTrips.settings")
  public static void injectSettings(FragmentTrips instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
