package com.garratro.billet.clientv2.trips;

import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource;

import app.data.AppSettings;
import app.data.UserPreferences;
import events.EventsRepository;

import dagger.internal.k_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

/**
 * Member injector for FragmentTripsOld. It fills its four fields from the stored providers.
 */
@dagger.internal.e_2
@w_2
public final class FragmentTripsOldFactory implements g_2<FragmentTripsOld> {
  private final P4.c_2<RouteDataSource> repoRoutesProvider;

  private final P4.c_2<UserPreferences> settingsProvider;

  private final P4.c_2<EventsRepository> repoEventsProvider;

  private final P4.c_2<AppSettings> configProvider;

  /**
   * Only stores the providers. Nothing is fetched until a() runs.
   */
  public FragmentTripsOldFactory(P4.c_2<RouteDataSource> repoRoutesProvider,
      P4.c_2<UserPreferences> settingsProvider,
      P4.c_2<EventsRepository> repoEventsProvider,
      P4.c_2<AppSettings> configProvider) {
    this.repoRoutesProvider = repoRoutesProvider;
    this.settingsProvider = settingsProvider;
    this.repoEventsProvider = repoEventsProvider;
    this.configProvider = configProvider;
  }

  public static g_2<FragmentTripsOld> create(
      P4.c_2<RouteDataSource> repoRoutesProvider,
      P4.c_2<UserPreferences> settingsProvider,
      P4.c_2<EventsRepository> repoEventsProvider,
      P4.c_2<AppSettings> configProvider) {
    return new FragmentTripsOldFactory(repoRoutesProvider, settingsProvider, repoEventsProvider, configProvider);
  }

  /**
   * The order is routes, settings, events, config, unlike FragmentTripsFactory. This matters only
   * if a provider's get() has side effects.
   */
  @Override
  public void a(FragmentTripsOld instance) {
    injectRepoRoutes(instance, repoRoutesProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectRepoEvents(instance, repoEventsProvider.get());
    injectConfig(instance, configProvider.get());
  }

  /**
   * Static, so it can be called without a factory. It writes the field directly, so the field must
   * stay non-private and non-final.
   */
  @k_2("com.garratro.billet.clientv2.trips.FragmentTripsOld.config")
  public static void injectConfig(FragmentTripsOld instance, AppSettings config) {
    instance.config = config;
  }

  @k_2("com.garratro.billet.clientv2.trips.FragmentTripsOld.repoEvents")
  public static void injectRepoEvents(FragmentTripsOld instance, EventsRepository repoEvents) {
    instance.repoEvents = repoEvents;
  }

  @k_2("com.garratro.billet.clientv2.trips.FragmentTripsOld.repoRoutes")
  public static void injectRepoRoutes(FragmentTripsOld instance, RouteDataSource repoRoutes) {
    instance.repoRoutes = repoRoutes;
  }

  @k_2("com.garratro.billet.clientv2.trips.FragmentTripsOld.settings")
  public static void injectSettings(FragmentTripsOld instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
