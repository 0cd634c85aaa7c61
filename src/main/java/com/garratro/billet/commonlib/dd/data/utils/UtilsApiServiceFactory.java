/*
 * Supplies ServiceModule.UserApi by taking a RetrofitBearer from its provider and passing it to
 * ServiceModule.INSTANCE.provideUserApi. ApiRepositoryFactory takes this same type as its first
 * input.
 */
package com.garratro.billet.commonlib.dd.data.utils;

import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsApiServiceFactory implements Factory<ServiceModule.UserApi> {
  private final javax.inject.Provider<RetrofitBearer> bearerProvider;

  public UtilsApiServiceFactory(javax.inject.Provider<RetrofitBearer> bearerProvider) {
    this.bearerProvider = bearerProvider;
  }

  @Override
  public ServiceModule.UserApi get() {
    // No scope is recorded, so each get resolves the bearer again and calls the module method
    // anew.
    return provideApiService(bearerProvider.get());
  }

  public static UtilsApiServiceFactory create(javax.inject.Provider<RetrofitBearer> bearerProvider) {
    return new UtilsApiServiceFactory(bearerProvider);
  }

  public static ServiceModule.UserApi provideApiService(RetrofitBearer bearer) {
    // A null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideUserApi(bearer));
  }
}
