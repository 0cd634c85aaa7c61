/*
 * Fills the five injected fields of a ContentMapStd by taking one value from each stored provider
 * and assigning it straight onto the instance. The constructor and create only store the
 * providers, and nothing is fetched until injectMembers runs, so every injection asks the
 * providers again. Each static inject method writes a single field and can be called on its own to
 * set just that field.
 */
package com.garratro.billet.clientv2.maps;

import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource;

import dagger.internal.InjectedFieldSignature;

import app.data.AppSettings;
import app.data.CityRepository;
import app.data.UserPreferences;

import poi.PoiRepository;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class ContentMapStdMembersInjectorFactory implements dagger.MembersInjector<ContentMapStd> {
  /**
   * Providers are stored instead of values; whether get returns a shared object or a new one is
   * decided by how each type is bound, not here.
   */
  private final javax.inject.Provider<AppSettings> configProvider;

  private final javax.inject.Provider<CityRepository> citiesRepoProvider;

  private final javax.inject.Provider<UserPreferences> settingsProvider;

  private final javax.inject.Provider<RouteDataSource> routesRepoProvider;

  private final javax.inject.Provider<PoiRepository> repoPoiProvider;

  public ContentMapStdMembersInjectorFactory(javax.inject.Provider<AppSettings> configProvider,
      javax.inject.Provider<CityRepository> citiesRepoProvider, javax.inject.Provider<UserPreferences> settingsProvider,
      javax.inject.Provider<RouteDataSource> routesRepoProvider, javax.inject.Provider<PoiRepository> repoPoiProvider) {
    this.configProvider = configProvider;
    this.citiesRepoProvider = citiesRepoProvider;
    this.settingsProvider = settingsProvider;
    this.routesRepoProvider = routesRepoProvider;
    this.repoPoiProvider = repoPoiProvider;
  }

  /**
   * Static factory that does the same as the constructor, with the providers in the same order:
   * config, cities, settings, routes, POI.
   */
  public static dagger.MembersInjector<ContentMapStd> create(javax.inject.Provider<AppSettings> configProvider,
      javax.inject.Provider<CityRepository> citiesRepoProvider, javax.inject.Provider<UserPreferences> settingsProvider,
      javax.inject.Provider<RouteDataSource> routesRepoProvider, javax.inject.Provider<PoiRepository> repoPoiProvider) {
    return new ContentMapStdMembersInjectorFactory(configProvider, citiesRepoProvider, settingsProvider, routesRepoProvider, repoPoiProvider);
  }

  /**
   * Assigns the field directly, so ContentMapStd.citiesRepo has to be visible from this package;
   * the annotation records which field the method targets.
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

  /**
   * Runs each provider's get exactly once per call and hands the result to the matching static
   * inject method.
   */
  @Override
  public void injectMembers(ContentMapStd instance) {
    // Fields are set in a fixed order with config first; if a provider throws, the fields after it
    // stay unset.
    injectConfig(instance, configProvider.get());
    injectCitiesRepo(instance, citiesRepoProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectRoutesRepo(instance, routesRepoProvider.get());
    injectRepoPoi(instance, repoPoiProvider.get());
  }
}
