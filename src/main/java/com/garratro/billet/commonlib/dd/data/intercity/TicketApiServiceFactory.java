/*
 * Supplies an IntercityModule.PersonApi on each get() by passing the RetrofitBearer from its
 * provider to IntercityModule.INSTANCE.provideApiService. No instance is held here.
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
public final class TicketApiServiceFactory implements Factory<IntercityModule.PersonApi> {
    private final Provider<RetrofitBearer> retrofitBearerProvider;

    public TicketApiServiceFactory(Provider<RetrofitBearer> retrofitBearerProvider) {
        this.retrofitBearerProvider = retrofitBearerProvider;
    }

    public static TicketApiServiceFactory create(Provider<RetrofitBearer> retrofitBearerProvider) {
        return new TicketApiServiceFactory(retrofitBearerProvider);
    }

    public static IntercityModule.PersonApi provideApiService(RetrofitBearer retrofitBearer) {
        // A null from the module becomes a NullPointerException here, so null is never injected.
        return Preconditions.checkNotNullFromProvides(IntercityModule.INSTANCE.provideApiService(retrofitBearer));
    }

    @Override
    public IntercityModule.PersonApi get() {
        return provideApiService(this.retrofitBearerProvider.get());
    }
}
