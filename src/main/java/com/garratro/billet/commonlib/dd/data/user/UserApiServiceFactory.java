/*
 * Supplies the user API service for the singleton-scoped graph by resolving a RetrofitBearer and
 * passing it to UserModule.INSTANCE.provideUserApiService, rejecting a null result.
 */
package com.garratro.billet.commonlib.dd.data.user;

import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the user API service.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UserApiServiceFactory implements Factory<UserModule.UserApiService> {
  private final javax.inject.Provider<RetrofitBearer> bearerProvider;

  public UserApiServiceFactory(javax.inject.Provider<RetrofitBearer> bearerProvider) {
    this.bearerProvider = bearerProvider;
  }

  @Override
  public UserModule.UserApiService get() {
    // This method keeps no instance and calls the module on every invocation, so any
    // single-instance behaviour for the recorded Singleton scope has to come from outside it.
    return provideApiService(bearerProvider.get());
  }

  public static UserApiServiceFactory create(javax.inject.Provider<RetrofitBearer> bearerProvider) {
    return new UserApiServiceFactory(bearerProvider);
  }

  public static UserModule.UserApiService provideApiService(RetrofitBearer bearer) {
    return Preconditions.checkNotNullFromProvides(UserModule.INSTANCE.provideUserApiService(bearer));
  }
}
