/*
 * Supplies a CoachDirectoryModule.ServicePointApi on each get() by passing the RetrofitBearer from
 * its provider to CoachDirectoryModule.INSTANCE.provideServicePointApi. No instance is kept here.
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
public final class AuthApiServiceFactory implements Factory<CoachDirectoryModule.ServicePointApi> {
    private final Provider<RetrofitBearer> retrofitBearerProvider;

    public AuthApiServiceFactory(Provider<RetrofitBearer> retrofitBearerProvider) {
        this.retrofitBearerProvider = retrofitBearerProvider;
    }

    public static AuthApiServiceFactory create(Provider<RetrofitBearer> retrofitBearerProvider) {
        return new AuthApiServiceFactory(retrofitBearerProvider);
    }

    public static CoachDirectoryModule.ServicePointApi provideApiService(RetrofitBearer retrofitBearer) {
        // A null returned by the module becomes a NullPointerException here, so null is never
        // injected.
        return Preconditions.checkNotNullFromProvides(CoachDirectoryModule.INSTANCE.provideServicePointApi(retrofitBearer));
    }

    @Override
    public CoachDirectoryModule.ServicePointApi get() {
        return provideApiService(this.retrofitBearerProvider.get());
    }
}
