package com.garratro.billet.clientv2.maps;

import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource;

import dagger.internal.k_2;

import poi.PoiRepository;
import app.data.AppSettings;
import app.data.UserPreferences;

/**
 * Fills four ContentMapTrack fields by direct assignment, so those fields cannot be private.
 */
@dagger.internal.e_2
@dagger.internal.w_2
public final class ContentMapTrackFactory implements f4.g_2<ContentMapTrack> {
  private final P4.c_2<RouteDataSource> routesRepoProvider;

  private final P4.c_2<UserPreferences> settingsProvider;

  private final P4.c_2<PoiRepository> poiRepoProvider;

  private final P4.c_2<AppSettings> configProvider;

  public ContentMapTrackFactory(P4.c_2<RouteDataSource> routesRepoProvider,
      P4.c_2<UserPreferences> settingsProvider, P4.c_2<PoiRepository> poiRepoProvider,
      P4.c_2<AppSettings> configProvider) {
    this.routesRepoProvider = routesRepoProvider;
    this.settingsProvider = settingsProvider;
    this.poiRepoProvider = poiRepoProvider;
    this.configProvider = configProvider;
  }

  public static f4.g_2<ContentMapTrack> create(
      P4.c_2<RouteDataSource> routesRepoProvider, P4.c_2<UserPreferences> settingsProvider,
      P4.c_2<PoiRepository> poiRepoProvider, P4.c_2<AppSettings> configProvider) {
    return new ContentMapTrackFactory(routesRepoProvider, settingsProvider, poiRepoProvider, configProvider);
  }

  /**
   * Each provider's get() runs on every injection, in the order routes, settings, POIs, config.
   * Whether instances are shared depends on the bindings.
   */
  @Override
  public void a(ContentMapTrack instance) {
    injectRoutesRepo(instance, routesRepoProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectPoiRepo(instance, poiRepoProvider.get());
    injectConfig(instance, configProvider.get());
  }

  /**
   * Static, so a single field can be set without building the factory.
   */
  @k_2("com.garratro.billet.clientv2.maps.ContentMapTrack.config")
  public static void injectConfig(ContentMapTrack instance, AppSettings config) {
    instance.config = config;
  }

  @k_2("com.garratro.billet.clientv2.maps.ContentMapTrack.repoPoi")
  public static void injectPoiRepo(ContentMapTrack instance, PoiRepository repoPoi) {
    instance.repoPoi = repoPoi;
  }

  @k_2("com.garratro.billet.clientv2.maps.ContentMapTrack.repoRoutes")
  public static void injectRoutesRepo(ContentMapTrack instance, RouteDataSource repoRoutes) {
    instance.repoRoutes = repoRoutes;
  }

  @k_2("com.garratro.billet.clientv2.maps.ContentMapTrack.settings")
  public static void injectSettings(ContentMapTrack instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
