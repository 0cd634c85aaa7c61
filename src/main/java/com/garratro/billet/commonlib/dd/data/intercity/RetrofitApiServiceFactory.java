/*
 * Supplies a TripSearchModule.TripSearchApi on each get() by passing the RetrofitBearer from its
 * provider to TripSearchModule.INSTANCE.provideTripSearchApi. No instance is kept here.
 */
package com.garratro.billet.commonlib.dd.data.intercity;

import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RetrofitApiServiceFactory implements Factory<TripSearchModule.TripSearchApi> {
    private final Provider<RetrofitBearer> retrofitBearerProvider;

    public RetrofitApiServiceFactory(Provider<RetrofitBearer> retrofitBearerProvider) {
        this.retrofitBearerProvider = retrofitBearerProvider;
    }

    public static RetrofitApiServiceFactory create(Provider<RetrofitBearer> retrofitBearerProvider) {
        return new RetrofitApiServiceFactory(retrofitBearerProvider);
    }

    public static TripSearchModule.TripSearchApi provideApiService(RetrofitBearer retrofitBearer) {
        // A null from the module becomes a NullPointerException here, so null is never injected.
        return Preconditions.checkNotNullFromProvides(TripSearchModule.INSTANCE.provideTripSearchApi(retrofitBearer));
    }

    @Override
    public TripSearchModule.TripSearchApi get() {
        return provideApiService(this.retrofitBearerProvider.get());
    }
}
