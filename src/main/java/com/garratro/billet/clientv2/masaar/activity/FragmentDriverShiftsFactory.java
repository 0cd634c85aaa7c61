package com.garratro.billet.clientv2.masaar.activity;

import P4.c_2;

import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource;

import dagger.internal.e_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

import app.data.AppSettings;
import app.data.UserPreferences;

import events.EventsRepository;

/**
 * Builds MasaarActivitiesViewModel from four providers, and every get() asks each provider again.
 * serviceProvider supplies EventsRepository.
 */
@e_2
@w_2
@x_2
public final class FragmentDriverShiftsFactory implements dagger.internal.h_2<MasaarActivitiesViewModel> {
  private final c_2<EventsRepository> serviceProvider;

  private final c_2<RouteDataSource> routesProvider;

  private final c_2<AppSettings> configProvider;

  private final c_2<UserPreferences> settingsProvider;

  public FragmentDriverShiftsFactory(c_2<EventsRepository> serviceProvider,
      c_2<RouteDataSource> routesProvider, c_2<AppSettings> configProvider,
      c_2<UserPreferences> settingsProvider) {
    this.serviceProvider = serviceProvider;
    this.routesProvider = routesProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MasaarActivitiesViewModel get() {
    // The order must match the MasaarActivitiesViewModel constructor: events repository, routes,
    // app settings, user preferences.
    return newInstance(serviceProvider.get(), routesProvider.get(), configProvider.get(), settingsProvider.get());
  }

  public static FragmentDriverShiftsFactory create(c_2<EventsRepository> serviceProvider,
      c_2<RouteDataSource> routesProvider, c_2<AppSettings> configProvider,
      c_2<UserPreferences> settingsProvider) {
    return new FragmentDriverShiftsFactory(serviceProvider, routesProvider, configProvider, settingsProvider);
  }

  /**
   * Builds directly from values the caller has already resolved, bypassing the providers.
   */
  public static MasaarActivitiesViewModel newInstance(EventsRepository service,
      RouteDataSource routes, AppSettings config, UserPreferences settings) {
    return new MasaarActivitiesViewModel(service, routes, config, settings);
  }
}
