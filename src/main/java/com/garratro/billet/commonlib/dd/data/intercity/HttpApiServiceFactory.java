/*
 * Supplies a TrainNumberNetworkModule.TrainNumberApi on each get() by passing the RetrofitBearer
 * from its provider to TrainNumberNetworkModule.INSTANCE.provideTrainNumberApi. No instance is
 * held in this factory.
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
public final class HttpApiServiceFactory implements Factory<TrainNumberNetworkModule.TrainNumberApi> {
    private final Provider<RetrofitBearer> retrofitBearerProvider;

    public HttpApiServiceFactory(Provider<RetrofitBearer> retrofitBearerProvider) {
        this.retrofitBearerProvider = retrofitBearerProvider;
    }

    public static HttpApiServiceFactory create(Provider<RetrofitBearer> retrofitBearerProvider) {
        return new HttpApiServiceFactory(retrofitBearerProvider);
    }

    public static TrainNumberNetworkModule.TrainNumberApi provideApiService(RetrofitBearer retrofitBearer) {
        // A null from the module becomes a NullPointerException here, so null is never injected.
        return Preconditions.checkNotNullFromProvides(TrainNumberNetworkModule.INSTANCE.provideTrainNumberApi(retrofitBearer));
    }

    @Override
    public TrainNumberNetworkModule.TrainNumberApi get() {
        return provideApiService(this.retrofitBearerProvider.get());
    }
}
