/*
 * Dagger factory behind the ViewmodelActivitiesMasaar binding. The constructor and create() only
 * store the four providers. get() resolves them and passes the values to newInstance(), the one
 * place that calls the view model constructor. A caller that already holds the four values can use
 * newInstance() directly and bypass the providers.
 */
package com.garratro.billet.clientv2.masaar.activity;

import javax.inject.Provider;

import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.data.AppSettings;
import app.data.UserPreferences;

import events.EventsRepository;

/**
 * Builds ViewmodelActivitiesMasaar from four providers, and every get() asks each provider again.
 * serviceProvider supplies EventsRepository.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FragmentDriverShiftsFactory implements dagger.internal.Factory<ViewmodelActivitiesMasaar> {
  private final Provider<EventsRepository> serviceProvider;

  /**
   * Supplies the RouteDataSource, which is passed second.
   */
  private final Provider<RouteDataSource> routesProvider;

  /**
   * Supplies the AppSettings, which is passed third.
   */
  private final Provider<AppSettings> configProvider;

  /**
   * Supplies the UserPreferences, which is passed last.
   */
  private final Provider<UserPreferences> settingsProvider;

  public FragmentDriverShiftsFactory(Provider<EventsRepository> serviceProvider,
      Provider<RouteDataSource> routesProvider, Provider<AppSettings> configProvider,
      Provider<UserPreferences> settingsProvider) {
    // Nothing is resolved here, so a failing provider only shows up on the first get().
    this.serviceProvider = serviceProvider;
    this.routesProvider = routesProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ViewmodelActivitiesMasaar get() {
    // The order must match the ViewmodelActivitiesMasaar constructor: events repository, routes,
    // app settings, user preferences.
    return newInstance(serviceProvider.get(), routesProvider.get(), configProvider.get(), settingsProvider.get());
  }

  /**
   * Equivalent to the constructor. Each call makes a new factory, unlike the key-set factories,
   * which share one instance.
   */
  public static FragmentDriverShiftsFactory create(Provider<EventsRepository> serviceProvider,
      Provider<RouteDataSource> routesProvider, Provider<AppSettings> configProvider,
      Provider<UserPreferences> settingsProvider) {
    return new FragmentDriverShiftsFactory(serviceProvider, routesProvider, configProvider, settingsProvider);
  }

  public static ViewmodelActivitiesMasaar newInstance(EventsRepository service,
      RouteDataSource routes, AppSettings config, UserPreferences settings) {
    // Returns a new object on every call, since this factory does no scoping or caching.
    return new ViewmodelActivitiesMasaar(service, routes, config, settings);
  }
}
