/*
 * Dagger factory that supplies a RouteModule.RouteApi by taking a RetrofitBearer from its provider
 * and handing it to RouteModule.INSTANCE.provideRouteApi. create wraps a provider in a new
 * factory. proxyProvideRouteApi is the single place the module method is called, so get() and
 * direct callers share the same null check.
 */
package com.garratro.billet.commonlib.dd.data.routes;

import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;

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
public final class RoutesServiceApiFactory implements Factory<RouteModule.RouteApi> {
  private final Provider<RetrofitBearer> retrofitBearerProvider;

  public RoutesServiceApiFactory(Provider<RetrofitBearer> retrofitBearerProvider) {
    this.retrofitBearerProvider = retrofitBearerProvider;
  }

  @Override
  public RouteModule.RouteApi get() {
    // Each call asks the provider for a bearer afresh; this factory caches nothing, so whether the
    // same API object comes back depends on the module and the provider's binding.
    return proxyProvideRouteApi(retrofitBearerProvider.get());
  }

  public static RoutesServiceApiFactory create(Provider<RetrofitBearer> retrofitBearerProvider) {
    return new RoutesServiceApiFactory(retrofitBearerProvider);
  }

  public static RouteModule.RouteApi proxyProvideRouteApi(RetrofitBearer retrofitBearer) {
    return Preconditions.checkNotNullFromProvides(RouteModule.INSTANCE.provideRouteApi(retrofitBearer));
  }
}
