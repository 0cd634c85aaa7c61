package com.garratro.billet.clientv2.maps;

import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource;

import dagger.internal.InjectedFieldSignature;

import app.data.AppSettings;
import app.data.CityRepository;
import app.data.UserPreferences;

import poi.PoiRepository;

@dagger.internal.e_2
@dagger.internal.w_2
public final class ContentMapStdMembersInjectorFactory implements f4.g_2<ContentMapStd> {
  private final P4.c_2<AppSettings> configProvider;

  private final P4.c_2<CityRepository> citiesRepoProvider;

  private final P4.c_2<UserPreferences> settingsProvider;

  private final P4.c_2<RouteDataSource> routesRepoProvider;

  private final P4.c_2<PoiRepository> repoPoiProvider;

  public ContentMapStdMembersInjectorFactory(P4.c_2<AppSettings> configProvider,
      P4.c_2<CityRepository> citiesRepoProvider, P4.c_2<UserPreferences> settingsProvider,
      P4.c_2<RouteDataSource> routesRepoProvider, P4.c_2<PoiRepository> repoPoiProvider) {
    this.configProvider = configProvider;
    this.citiesRepoProvider = citiesRepoProvider;
    this.settingsProvider = settingsProvider;
    this.routesRepoProvider = routesRepoProvider;
    this.repoPoiProvider = repoPoiProvider;
  }

  public static f4.g_2<ContentMapStd> create(P4.c_2<AppSettings> configProvider,
      P4.c_2<CityRepository> citiesRepoProvider, P4.c_2<UserPreferences> settingsProvider,
      P4.c_2<RouteDataSource> routesRepoProvider, P4.c_2<PoiRepository> repoPoiProvider) {
    return new ContentMapStdMembersInjectorFactory(configProvider, citiesRepoProvider, settingsProvider, routesRepoProvider, repoPoiProvider);
  }

  /**
   * Each signature string must match the name of the field assigned in its method exactly.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.maps.ContentMapStd.citiesRepo")
  public static void injectCitiesRepo(ContentMapStd instance, CityRepository citiesRepo) {
    instance.citiesRepo = citiesRepo;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.maps.ContentMapStd.config")
  public static void injectConfig(ContentMapStd instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.maps.ContentMapStd.repoPoi")
  public static void injectRepoPoi(ContentMapStd instance, PoiRepository repoPoi) {
    instance.repoPoi = repoPoi;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.maps.ContentMapStd.routesRepo")
  public static void injectRoutesRepo(ContentMapStd instance, RouteDataSource routesRepo) {
    instance.routesRepo = routesRepo;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.maps.ContentMapStd.settings")
  public static void injectSettings(ContentMapStd instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @Override
  public void a(ContentMapStd instance) {
    // Injection order is config, citiesRepo, settings, routesRepo, then repoPoi, with one get()
    // call on each provider field per instance.
    injectConfig(instance, configProvider.get());
    injectCitiesRepo(instance, citiesRepoProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectRoutesRepo(instance, routesRepoProvider.get());
    injectRepoPoi(instance, repoPoiProvider.get());
  }
}
