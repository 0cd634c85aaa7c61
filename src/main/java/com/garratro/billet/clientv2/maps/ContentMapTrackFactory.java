/*
 * Fills the four injected fields of a ContentMapTrack from providers passed in at construction.
 * The constructor and create only store the providers. Each injectMembers call takes one value
 * from every provider and assigns it through the static inject methods, which can also set a
 * single field on their own.
 */
package com.garratro.billet.clientv2.maps;

import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource;

import dagger.internal.InjectedFieldSignature;

import poi.PoiRepository;
import app.data.AppSettings;
import app.data.UserPreferences;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class ContentMapTrackFactory implements dagger.MembersInjector<ContentMapTrack> {
  /**
   * Held and queried on each injection, not resolved once up front.
   */
  private final javax.inject.Provider<RouteDataSource> routesRepoProvider;

  private final javax.inject.Provider<UserPreferences> settingsProvider;

  private final javax.inject.Provider<PoiRepository> poiRepoProvider;

  private final javax.inject.Provider<AppSettings> configProvider;

  /**
   * Stores the four providers as given; the fields are final and never change afterwards.
   */
  public ContentMapTrackFactory(javax.inject.Provider<RouteDataSource> routesRepoProvider,
      javax.inject.Provider<UserPreferences> settingsProvider, javax.inject.Provider<PoiRepository> poiRepoProvider,
      javax.inject.Provider<AppSettings> configProvider) {
    this.routesRepoProvider = routesRepoProvider;
    this.settingsProvider = settingsProvider;
    this.poiRepoProvider = poiRepoProvider;
    this.configProvider = configProvider;
  }

  /**
   * Static entry point that does the same as the constructor and returns the result as a
   * MembersInjector.
   */
  public static dagger.MembersInjector<ContentMapTrack> create(
      javax.inject.Provider<RouteDataSource> routesRepoProvider, javax.inject.Provider<UserPreferences> settingsProvider,
      javax.inject.Provider<PoiRepository> poiRepoProvider, javax.inject.Provider<AppSettings> configProvider) {
    return new ContentMapTrackFactory(routesRepoProvider, settingsProvider, poiRepoProvider, configProvider);
  }

  /**
   * get() is called on each provider at every injection, in the order routes, settings, POI,
   * config; whether instances are shared depends on how each provider is scoped. If a provider
   * throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(ContentMapTrack instance) {
    injectRoutesRepo(instance, routesRepoProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectPoiRepo(instance, poiRepoProvider.get());
    injectConfig(instance, configProvider.get());
  }

  /**
   * Writes the field directly, so ContentMapTrack.config must be accessible from this package.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.maps.ContentMapTrack.config")
  public static void injectConfig(ContentMapTrack instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.maps.ContentMapTrack.repoPoi")
  public static void injectPoiRepo(ContentMapTrack instance, PoiRepository repoPoi) {
    instance.repoPoi = repoPoi;
  }

  /**
   * Plain assignment; it does not check the value for null.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.maps.ContentMapTrack.repoRoutes")
  public static void injectRoutesRepo(ContentMapTrack instance, RouteDataSource repoRoutes) {
    instance.repoRoutes = repoRoutes;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.maps.ContentMapTrack.settings")
  public static void injectSettings(ContentMapTrack instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
