/*
 * Supplies a CoachSeatRepository to Dagger by resolving four providers and passing their values to
 * CoachDirectoryModule.INSTANCE.provideCoachDirectoryRepo. Every get() resolves the providers
 * again and calls the module again, so this factory holds no instance. The static
 * provideRepository accepts the same four dependencies directly. A null result from the module is
 * turned into a NullPointerException.
 */
package com.garratro.billet.commonlib.dd.data.intercity;

import appeal.ConnectivityChecker;
import com.garratro.billet.commonlib.trip.domain.intercity.CoachSeatRepository;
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
public final class AuthRepositoryFactory implements Factory<CoachSeatRepository> {
    private final Provider<CoachDirectoryModule.ServicePointApi> apiServiceProvider;
    private final Provider<AppSettings> configProvider;
    private final Provider<ConnectivityChecker> connectivityProvider;
    private final Provider<SearchHistory> credsRepoProvider;

    /**
     * Parameters follow the order of provideRepository's arguments, which differs from the order
     * the fields are declared in.
     */
    public AuthRepositoryFactory(Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<CoachDirectoryModule.ServicePointApi> apiServiceProvider, Provider<SearchHistory> credsRepoProvider) {
        this.connectivityProvider = connectivityProvider;
        this.configProvider = configProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.credsRepoProvider = credsRepoProvider;
    }

    public static AuthRepositoryFactory create(Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<CoachDirectoryModule.ServicePointApi> apiServiceProvider, Provider<SearchHistory> credsRepoProvider) {
        return new AuthRepositoryFactory(connectivityProvider, configProvider, apiServiceProvider, credsRepoProvider);
    }

    public static CoachSeatRepository provideRepository(ConnectivityChecker connectivityChecker, AppSettings appSettings, CoachDirectoryModule.ServicePointApi servicePointApi, SearchHistory searchHistory) {
        // checkNotNullFromProvides throws NullPointerException rather than returning a null
        // repository.
        return Preconditions.checkNotNullFromProvides(CoachDirectoryModule.INSTANCE.provideCoachDirectoryRepo(connectivityChecker, appSettings, servicePointApi, searchHistory));
    }

    @Override
    public CoachSeatRepository get() {
        // All four providers are resolved on each call, in the module method's argument order.
        return provideRepository(this.connectivityProvider.get(), this.configProvider.get(), this.apiServiceProvider.get(), this.credsRepoProvider.get());
    }
}
