/*
 * Supplies the top-up API service by taking a RetrofitBearer from its provider and passing it to
 * TopupModule.INSTANCE.provideTopupApiService. The static create and provideApiService methods let
 * callers build the factory, or run the module method directly, without holding one.
 */
package com.garratro.billet.commonlib.dd.data.topup;

import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TopUpApiServiceFactory implements Factory<TopupModule.TopupApiService> {
  private final javax.inject.Provider<RetrofitBearer> bearerProvider;

  public TopUpApiServiceFactory(javax.inject.Provider<RetrofitBearer> bearerProvider) {
    this.bearerProvider = bearerProvider;
  }

  @Override
  public TopupModule.TopupApiService get() {
    // Each call asks the bearer provider again and calls the module method anew, because this
    // factory caches nothing.
    return provideApiService(bearerProvider.get());
  }

  public static TopUpApiServiceFactory create(javax.inject.Provider<RetrofitBearer> bearerProvider) {
    return new TopUpApiServiceFactory(bearerProvider);
  }

  public static TopupModule.TopupApiService provideApiService(RetrofitBearer bearer) {
    return Preconditions.checkNotNullFromProvides(TopupModule.INSTANCE.provideTopupApiService(bearer));
  }
}
