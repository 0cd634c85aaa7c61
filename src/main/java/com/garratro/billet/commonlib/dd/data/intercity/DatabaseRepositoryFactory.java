/*
 * Supplies a RouteRepository built from the AppDatabase provider through
 * IntercityDataModule.INSTANCE.provideLocalPriceRepository. The module is called again on each
 * get(), so no instance is kept here.
 */
package com.garratro.billet.commonlib.dd.data.intercity;

import com.garratro.billet.commonlib.dd.data.db.AppDatabase;
import com.garratro.billet.commonlib.trip.domain.intercity.RouteRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseRepositoryFactory implements Factory<RouteRepository> {
    private final Provider<AppDatabase> dbProvider;

    public DatabaseRepositoryFactory(Provider<AppDatabase> dbProvider) {
        this.dbProvider = dbProvider;
    }

    public static DatabaseRepositoryFactory create(Provider<AppDatabase> dbProvider) {
        return new DatabaseRepositoryFactory(dbProvider);
    }

    public static RouteRepository provideRepository(AppDatabase appDatabase) {
        // A null from the module becomes a NullPointerException here, so null is never injected.
        return Preconditions.checkNotNullFromProvides(IntercityDataModule.INSTANCE.provideLocalPriceRepository(appDatabase));
    }

    @Override
    public RouteRepository get() {
        return provideRepository(this.dbProvider.get());
    }
}
