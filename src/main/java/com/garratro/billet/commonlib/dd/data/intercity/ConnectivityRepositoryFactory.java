/*
 * Supplies a StationRepository to Dagger from five dependencies: connectivity, AppSettings,
 * UserPreferences, the StationApi and SearchHistory. Each get() takes them from their providers
 * and passes them to StationModule.INSTANCE.provideStationRepository. Because the providers are
 * resolved and the module is called on every get(), this factory holds no instance. The static
 * provideRepository accepts the dependencies directly. A null result from the module is turned
 * into a NullPointerException.
 */
package com.garratro.billet.commonlib.dd.data.intercity;

import appeal.ConnectivityChecker;
import com.garratro.billet.commonlib.trip.domain.intercity.StationRepository;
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
public final class ConnectivityRepositoryFactory implements Factory<StationRepository> {
    /**
     * Holds the StationApi provider that BearerApiServiceFactory can fill.
     */
    private final Provider<StationModule.StationApi> apiServiceProvider;
    private final Provider<AppSettings> configProvider;
    private final Provider<ConnectivityChecker> connectivityProvider;
    private final Provider<SearchHistory> credsRepoProvider;
    private final Provider<UserPreferences> settingsProvider;

    /**
     * Parameters follow provideRepository's argument order, which is not the field declaration
     * order.
     */
    public ConnectivityRepositoryFactory(Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<UserPreferences> settingsProvider, Provider<StationModule.StationApi> apiServiceProvider, Provider<SearchHistory> credsRepoProvider) {
        this.connectivityProvider = connectivityProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.credsRepoProvider = credsRepoProvider;
    }

    public static ConnectivityRepositoryFactory create(Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<UserPreferences> settingsProvider, Provider<StationModule.StationApi> apiServiceProvider, Provider<SearchHistory> credsRepoProvider) {
        return new ConnectivityRepositoryFactory(connectivityProvider, configProvider, settingsProvider, apiServiceProvider, credsRepoProvider);
    }

    public static StationRepository provideRepository(ConnectivityChecker connectivityChecker, AppSettings appSettings, UserPreferences userPreferences, StationModule.StationApi stationApi, SearchHistory searchHistory) {
        // checkNotNullFromProvides throws NullPointerException rather than returning a null
        // repository.
        return Preconditions.checkNotNullFromProvides(StationModule.INSTANCE.provideStationRepository(connectivityChecker, appSettings, userPreferences, stationApi, searchHistory));
    }

    @Override
    public StationRepository get() {
        // Each of the five providers is resolved per call, in the module method's argument order.
        return provideRepository(this.connectivityProvider.get(), this.configProvider.get(), this.settingsProvider.get(), this.apiServiceProvider.get(), this.credsRepoProvider.get());
    }
}
