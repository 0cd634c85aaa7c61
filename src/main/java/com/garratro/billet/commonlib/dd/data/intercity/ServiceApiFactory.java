/*
 * Supplies an IntercityDataModule.PriceApi on each get() by passing the RetrofitBearer from its
 * provider to IntercityDataModule.INSTANCE.providePriceApi. No instance is kept here.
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
public final class ServiceApiFactory implements Factory<IntercityDataModule.PriceApi> {
    private final Provider<RetrofitBearer> retrofitBearerProvider;

    public ServiceApiFactory(Provider<RetrofitBearer> retrofitBearerProvider) {
        this.retrofitBearerProvider = retrofitBearerProvider;
    }

    public static ServiceApiFactory create(Provider<RetrofitBearer> retrofitBearerProvider) {
        return new ServiceApiFactory(retrofitBearerProvider);
    }

    public static IntercityDataModule.PriceApi provideApiService(RetrofitBearer retrofitBearer) {
        // A null from the module becomes a NullPointerException here, so null is never injected.
        return Preconditions.checkNotNullFromProvides(IntercityDataModule.INSTANCE.providePriceApi(retrofitBearer));
    }

    @Override
    public IntercityDataModule.PriceApi get() {
        return provideApiService(this.retrofitBearerProvider.get());
    }
}
