/*
 * Supplies a TrainNumberRepository to Dagger by taking one dependency from each of four providers.
 * It passes them to TrainNumberNetworkModule.INSTANCE.provideTrainNumberRepository. Every get()
 * resolves the providers and calls the module again, so this factory keeps no instance of its own.
 * The static provideRepository lets callers hand over the four dependencies directly. A null
 * returned by the module becomes a NullPointerException instead of reaching an injection site.
 */
package com.garratro.billet.commonlib.dd.data.intercity;

import appeal.ConnectivityChecker;
import com.garratro.billet.commonlib.trip.domain.intercity.TrainNumberRepository;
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
public final class ApiRepositoryFactory implements Factory<TrainNumberRepository> {
    private final Provider<TrainNumberNetworkModule.TrainNumberApi> apiServiceProvider;
    private final Provider<AppSettings> configProvider;
    private final Provider<ConnectivityChecker> connectivityProvider;
    private final Provider<SearchHistory> credsRepoProvider;

    /**
     * Parameters come in the same order as provideRepository's arguments, not in field declaration
     * order.
     */
    public ApiRepositoryFactory(Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<TrainNumberNetworkModule.TrainNumberApi> apiServiceProvider, Provider<SearchHistory> credsRepoProvider) {
        this.connectivityProvider = connectivityProvider;
        this.configProvider = configProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.credsRepoProvider = credsRepoProvider;
    }

    public static ApiRepositoryFactory create(Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<TrainNumberNetworkModule.TrainNumberApi> apiServiceProvider, Provider<SearchHistory> credsRepoProvider) {
        return new ApiRepositoryFactory(connectivityProvider, configProvider, apiServiceProvider, credsRepoProvider);
    }

    public static TrainNumberRepository provideRepository(ConnectivityChecker connectivityChecker, AppSettings appSettings, TrainNumberNetworkModule.TrainNumberApi trainNumberApi, SearchHistory searchHistory) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides(TrainNumberNetworkModule.INSTANCE.provideTrainNumberRepository(connectivityChecker, appSettings, trainNumberApi, searchHistory));
    }

    @Override
    public TrainNumberRepository get() {
        // Each provider is asked for its value on every call, in the module method's argument
        // order.
        return provideRepository(this.connectivityProvider.get(), this.configProvider.get(), this.apiServiceProvider.get(), this.credsRepoProvider.get());
    }
}
