/*
 * Dagger factory that supplies a StopAttributesDao each time get() is called. It takes an
 * AppDatabase from its provider and passes it to RouteModule.INSTANCE.provideLocalRouteRepository.
 * The static create method builds the factory from a provider. The static proxy method lets a
 * caller that already holds a database reach the module method directly. A null result from the
 * module raises an error rather than being injected.
 */
package com.garratro.billet.commonlib.dd.data.routes;

import com.garratro.billet.commonlib.dd.data.db.AppDatabase;
import com.garratro.billet.commonlib.dd.domain.routes.StopAttributesDao;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "cast",
    "rawtypes"
})
public final class RoutesRepositoryFactory implements Factory<StopAttributesDao> {
  private final Provider<AppDatabase> appDbProvider;

  public RoutesRepositoryFactory(Provider<AppDatabase> appDbProvider) {
    this.appDbProvider = appDbProvider;
  }

  @Override
  public StopAttributesDao get() {
    // The database is taken from the provider on every call, and this class keeps no instance of
    // its own.
    return proxyProvideRoutesRepository(appDbProvider.get());
  }

  public static RoutesRepositoryFactory create(Provider<AppDatabase> appDbProvider) {
    return new RoutesRepositoryFactory(appDbProvider);
  }

  public static StopAttributesDao proxyProvideRoutesRepository(AppDatabase appDb) {
    return Preconditions.checkNotNullFromProvides(RouteModule.INSTANCE.provideLocalRouteRepository(appDb));
  }
}
