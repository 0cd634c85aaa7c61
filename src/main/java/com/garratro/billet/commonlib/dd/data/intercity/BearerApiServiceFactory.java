/*
 * Supplies a StationModule.StationApi on each get() by passing the RetrofitBearer from its
 * provider to StationModule.INSTANCE.provideStationApi. No instance is kept in this factory.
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
public final class BearerApiServiceFactory implements Factory<StationModule.StationApi> {
    private final Provider<RetrofitBearer> retrofitBearerProvider;

    public BearerApiServiceFactory(Provider<RetrofitBearer> retrofitBearerProvider) {
        this.retrofitBearerProvider = retrofitBearerProvider;
    }

    public static BearerApiServiceFactory create(Provider<RetrofitBearer> retrofitBearerProvider) {
        return new BearerApiServiceFactory(retrofitBearerProvider);
    }

    public static StationModule.StationApi provideApiService(RetrofitBearer retrofitBearer) {
        // A null from the module becomes a NullPointerException here, so null is never injected.
        return Preconditions.checkNotNullFromProvides(StationModule.INSTANCE.provideStationApi(retrofitBearer));
    }

    @Override
    public StationModule.StationApi get() {
        return provideApiService(this.retrofitBearerProvider.get());
    }
}
