/*
 * Supplies the FaresApi to Dagger. On every get() it takes a RetrofitBearer from its provider and
 * passes it to FaresModule.provideFaresApi through the static provideApiService.
 */
package com.garratro.billet.commonlib.dd.data.fares;

import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FaresApiServiceFactory implements Factory<FaresModule.FaresApi> {
  private final Provider<RetrofitBearer> retrofitBearerProvider;

  public FaresApiServiceFactory(Provider<RetrofitBearer> retrofitBearerProvider) {
    this.retrofitBearerProvider = retrofitBearerProvider;
  }

  @Override
  public FaresModule.FaresApi get() {
    return provideApiService(retrofitBearerProvider.get());
  }

  public static FaresApiServiceFactory create(Provider<RetrofitBearer> retrofitBearerProvider) {
    return new FaresApiServiceFactory(retrofitBearerProvider);
  }

  /**
   * This can also be used without the factory. A null result from the module raises
   * NullPointerException rather than reaching consumers as a null FaresApi.
   */
  public static FaresModule.FaresApi provideApiService(RetrofitBearer retrofitBearer) {
    return Preconditions.checkNotNullFromProvides(FaresModule.INSTANCE.provideFaresApi(retrofitBearer));
  }
}
