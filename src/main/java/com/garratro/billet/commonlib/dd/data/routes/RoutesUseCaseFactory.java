/*
 * Dagger factory that supplies a RouteDataSource by resolving five providers and passing their
 * values to RouteModule.INSTANCE.provideRemoteRouteRepository. The five providers are the route
 * API, the connectivity checker, app settings, search history and the appeal repository. get()
 * resolves the providers in that order and delegates to the static proxy method. The proxy method
 * calls the module and rejects a null result. create and the constructor take the providers in the
 * same order, which must match the module method's parameter order.
 */
package com.garratro.billet.commonlib.dd.data.routes;

import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource;

import app.data.AppSettings;
import app.data.SearchHistory;
import appeal.AppealRepository;
import appeal.ConnectivityChecker;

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
public final class RoutesUseCaseFactory implements Factory<RouteDataSource> {
  // Supplies the route API that the remote repository uses, typically bound through
  // RoutesServiceApiFactory in this package.
  private final Provider<RouteModule.RouteApi> serviceApiProvider;

  private final Provider<ConnectivityChecker> connectivityProvider;

  private final Provider<AppSettings> configProvider;

  private final Provider<SearchHistory> credsRepoProvider;

  private final Provider<AppealRepository> cacheProvider;

  public RoutesUseCaseFactory(Provider<RouteModule.RouteApi> serviceApiProvider,
      Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider,
      Provider<SearchHistory> credsRepoProvider, Provider<AppealRepository> cacheProvider) {
    this.serviceApiProvider = serviceApiProvider;
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public RouteDataSource get() {
    // Every provider is resolved on each call, so each RouteDataSource is built from whatever
    // instances the providers return at that moment; nothing is held between calls.
    return proxyProvideRemoteRouteRepository(serviceApiProvider.get(), connectivityProvider.get(), configProvider.get(), credsRepoProvider.get(), cacheProvider.get());
  }

  public static RoutesUseCaseFactory create(Provider<RouteModule.RouteApi> serviceApiProvider,
      Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider,
      Provider<SearchHistory> credsRepoProvider, Provider<AppealRepository> cacheProvider) {
    return new RoutesUseCaseFactory(serviceApiProvider, connectivityProvider, configProvider, credsRepoProvider, cacheProvider);
  }

  // The argument order here is passed unchanged to the module method; swapping two parameters of
  // the same type in either place would compile and silently mis-wire the repository.
  public static RouteDataSource proxyProvideRemoteRouteRepository(RouteModule.RouteApi serviceApi,
      ConnectivityChecker connectivity, AppSettings config, SearchHistory credsRepo,
      AppealRepository cache) {
    return Preconditions.checkNotNullFromProvides(RouteModule.INSTANCE.provideRemoteRouteRepository(serviceApi, connectivity, config, credsRepo, cache));
  }
}
