/*
 * Supplies an NfcTicketRepository to Dagger by resolving six providers. Their values go to
 * TicketModule.INSTANCE.provideTicketRepository: connectivity, AppSettings, UserPreferences, the
 * TicketService API, SearchHistory and BinaryRepoLocal. Every get() resolves all six again and
 * calls the module again, so this factory keeps no instance. The static provideRepository accepts
 * the same dependencies directly. A null result from the module is turned into a
 * NullPointerException.
 */
package com.garratro.billet.commonlib.dd.data.intercity;

import appeal.ConnectivityChecker;
import app.binary.BinaryRepoLocal;
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository;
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
public final class BinaryRepositoryFactory implements Factory<NfcTicketRepository> {
    /**
     * Holds the TicketService provider that CheckoutApiServiceFactory can fill.
     */
    private final Provider<TicketModule.TicketService> apiServiceProvider;
    private final Provider<AppSettings> configProvider;
    private final Provider<ConnectivityChecker> connectivityProvider;
    private final Provider<SearchHistory> credsRepoProvider;
    private final Provider<BinaryRepoLocal> repoBinaryProvider;
    private final Provider<UserPreferences> settingsProvider;

    /**
     * Parameters are in provideRepository's argument order, with UserPreferences third, not in
     * field declaration order.
     */
    public BinaryRepositoryFactory(Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<UserPreferences> settingsProvider, Provider<TicketModule.TicketService> apiServiceProvider, Provider<SearchHistory> credsRepoProvider, Provider<BinaryRepoLocal> repoBinaryProvider) {
        this.connectivityProvider = connectivityProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.credsRepoProvider = credsRepoProvider;
        this.repoBinaryProvider = repoBinaryProvider;
    }

    public static BinaryRepositoryFactory create(Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<UserPreferences> settingsProvider, Provider<TicketModule.TicketService> apiServiceProvider, Provider<SearchHistory> credsRepoProvider, Provider<BinaryRepoLocal> repoBinaryProvider) {
        return new BinaryRepositoryFactory(connectivityProvider, configProvider, settingsProvider, apiServiceProvider, credsRepoProvider, repoBinaryProvider);
    }

    public static NfcTicketRepository provideRepository(ConnectivityChecker connectivityChecker, AppSettings appSettings, UserPreferences userPreferences, TicketModule.TicketService ticketService, SearchHistory searchHistory, BinaryRepoLocal binaryRepoLocal) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(TicketModule.INSTANCE.provideTicketRepository(connectivityChecker, appSettings, userPreferences, ticketService, searchHistory, binaryRepoLocal));
    }

    @Override
    public NfcTicketRepository get() {
        // All six providers are resolved on every call, in the module method's argument order.
        return provideRepository(this.connectivityProvider.get(), this.configProvider.get(), this.settingsProvider.get(), this.apiServiceProvider.get(), this.credsRepoProvider.get(), this.repoBinaryProvider.get());
    }
}
