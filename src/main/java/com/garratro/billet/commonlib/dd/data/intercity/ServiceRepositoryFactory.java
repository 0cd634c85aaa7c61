/*
 * Supplies a TripRepository to Dagger from four dependencies: the PriceApi, connectivity,
 * AppSettings and SearchHistory. Each get() takes them from their providers and passes them to
 * IntercityDataModule.INSTANCE.provideIntercityRepository. Because the providers and the module
 * are called again each time, this factory keeps no instance. The static provideRepository accepts
 * the dependencies directly. A null result from the module is turned into a NullPointerException.
 */
package com.garratro.billet.commonlib.dd.data.intercity;

import appeal.ConnectivityChecker;
import com.garratro.billet.commonlib.trip.domain.intercity.TripRepository;
import app.data.AppSettings;
import app.data.SearchHistory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceRepositoryFactory implements Factory<TripRepository> {
    private final Provider<AppSettings> configProvider;
    private final Provider<ConnectivityChecker> connectivityProvider;
    private final Provider<SearchHistory> credsRepoProvider;
    /**
     * Holds the PriceApi provider that ServiceApiFactory can fill.
     */
    private final Provider<IntercityDataModule.PriceApi> serviceApiProvider;

    /**
     * Parameters follow provideRepository's argument order, with the PriceApi first.
     */
    public ServiceRepositoryFactory(Provider<IntercityDataModule.PriceApi> serviceApiProvider, Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<SearchHistory> credsRepoProvider) {
        this.serviceApiProvider = serviceApiProvider;
        this.connectivityProvider = connectivityProvider;
        this.configProvider = configProvider;
        this.credsRepoProvider = credsRepoProvider;
    }

    public static ServiceRepositoryFactory create(Provider<IntercityDataModule.PriceApi> serviceApiProvider, Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<SearchHistory> credsRepoProvider) {
        return new ServiceRepositoryFactory(serviceApiProvider, connectivityProvider, configProvider, credsRepoProvider);
    }

    public static TripRepository provideRepository(IntercityDataModule.PriceApi priceApi, ConnectivityChecker connectivityChecker, AppSettings appSettings, SearchHistory searchHistory) {
        // checkNotNullFromProvides throws NullPointerException rather than returning a null
        // repository.
        return Preconditions.checkNotNullFromProvides(IntercityDataModule.INSTANCE.provideIntercityRepository(priceApi, connectivityChecker, appSettings, searchHistory));
    }

    @Override
    public TripRepository get() {
        // The four providers are resolved per call, in the module method's argument order.
        return provideRepository(this.serviceApiProvider.get(), this.connectivityProvider.get(), this.configProvider.get(), this.credsRepoProvider.get());
    }
}
