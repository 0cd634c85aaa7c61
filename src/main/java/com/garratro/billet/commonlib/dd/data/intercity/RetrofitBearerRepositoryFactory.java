/*
 * Supplies a TripSearchRepository to Dagger from five dependencies: the TripSearchApi,
 * connectivity, AppSettings, SearchHistory and UserPreferences. Each get() takes them from their
 * providers and passes them to TripSearchModule.INSTANCE.provideTripSearchRepository. The
 * providers and the module are called again on every get(), so this factory holds no instance. The
 * static provideRepository accepts the same dependencies directly. A null result from the module
 * is turned into a NullPointerException.
 */
package com.garratro.billet.commonlib.dd.data.intercity;

import appeal.ConnectivityChecker;
import com.garratro.billet.commonlib.trip.domain.intercity.TripSearchRepository;
import app.data.AppSettings;
import app.data.SearchHistory;
import app.data.UserPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RetrofitBearerRepositoryFactory implements Factory<TripSearchRepository> {
    private final Provider<AppSettings> configProvider;
    private final Provider<ConnectivityChecker> connectivityProvider;
    private final Provider<SearchHistory> credsRepoProvider;
    private final Provider<UserPreferences> localSettingsProvider;
    /**
     * Despite its name, this provider yields the TripSearchApi, which is the first argument to the
     * module method.
     */
    private final Provider<TripSearchModule.TripSearchApi> retrofitBearerProvider;

    /**
     * Parameters follow provideRepository's argument order, with the API provider first.
     */
    public RetrofitBearerRepositoryFactory(Provider<TripSearchModule.TripSearchApi> retrofitBearerProvider, Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<SearchHistory> credsRepoProvider, Provider<UserPreferences> localSettingsProvider) {
        this.retrofitBearerProvider = retrofitBearerProvider;
        this.connectivityProvider = connectivityProvider;
        this.configProvider = configProvider;
        this.credsRepoProvider = credsRepoProvider;
        this.localSettingsProvider = localSettingsProvider;
    }

    public static RetrofitBearerRepositoryFactory create(Provider<TripSearchModule.TripSearchApi> retrofitBearerProvider, Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<SearchHistory> credsRepoProvider, Provider<UserPreferences> localSettingsProvider) {
        return new RetrofitBearerRepositoryFactory(retrofitBearerProvider, connectivityProvider, configProvider, credsRepoProvider, localSettingsProvider);
    }

    public static TripSearchRepository provideRepository(TripSearchModule.TripSearchApi tripSearchApi, ConnectivityChecker connectivityChecker, AppSettings appSettings, SearchHistory searchHistory, UserPreferences userPreferences) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(TripSearchModule.INSTANCE.provideTripSearchRepository(tripSearchApi, connectivityChecker, appSettings, searchHistory, userPreferences));
    }

    @Override
    public TripSearchRepository get() {
        // All five providers are resolved on every call, in the module method's argument order.
        return provideRepository(this.retrofitBearerProvider.get(), this.connectivityProvider.get(), this.configProvider.get(), this.credsRepoProvider.get(), this.localSettingsProvider.get());
    }
}
