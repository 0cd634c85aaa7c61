/*
 * Supplies a TicketModule.TicketService on each get() by passing the RetrofitBearer from its
 * provider to TicketModule.INSTANCE.provideTicketService. No instance is kept here.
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
public final class CheckoutApiServiceFactory implements Factory<TicketModule.TicketService> {
    private final Provider<RetrofitBearer> retrofitBearerProvider;

    public CheckoutApiServiceFactory(Provider<RetrofitBearer> retrofitBearerProvider) {
        this.retrofitBearerProvider = retrofitBearerProvider;
    }

    public static CheckoutApiServiceFactory create(Provider<RetrofitBearer> retrofitBearerProvider) {
        return new CheckoutApiServiceFactory(retrofitBearerProvider);
    }

    public static TicketModule.TicketService provideApiService(RetrofitBearer retrofitBearer) {
        // A null from the module becomes a NullPointerException here, so null is never injected.
        return Preconditions.checkNotNullFromProvides(TicketModule.INSTANCE.provideTicketService(retrofitBearer));
    }

    @Override
    public TicketModule.TicketService get() {
        return provideApiService(this.retrofitBearerProvider.get());
    }
}
