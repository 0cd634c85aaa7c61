/*
 * Supplies a PoiApiService on each get. It takes a RetrofitBearer from the stored provider and
 * hands it to PoiModule.provideApiService. No instance is kept, so each get yields whatever that
 * module method returns at that moment.
 */
package com.garratro.billet.commonlib.dd.data.poi;

import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PoiApiServiceFactory implements Factory<PoiModule.PoiApiService> {
  private final Provider<RetrofitBearer> retrofitBearerProvider;

  public PoiApiServiceFactory(Provider<RetrofitBearer> retrofitBearerProvider) {
    this.retrofitBearerProvider = retrofitBearerProvider;
  }

  @Override
  public PoiModule.PoiApiService get() {
    return provideApiService(retrofitBearerProvider.get());
  }

  public static PoiApiServiceFactory create(Provider<RetrofitBearer> retrofitBearerProvider) {
    return new PoiApiServiceFactory(retrofitBearerProvider);
  }

  public static PoiModule.PoiApiService provideApiService(RetrofitBearer retrofitBearer) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(PoiModule.INSTANCE.provideApiService(retrofitBearer));
  }
}
