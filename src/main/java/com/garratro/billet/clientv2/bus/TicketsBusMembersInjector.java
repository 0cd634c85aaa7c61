/*
 * Fills the settings, config and repoTickets fields of a TicketsBusFragment from UserPreferences,
 * AppSettings and NfcTicketRepository providers. injectMembers takes one value from each provider
 * per call and passes it to a static setter that writes the field directly, so those fields must
 * be reachable from this package.
 */
package com.garratro.billet.clientv2.bus;

import javax.inject.Provider;
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import app.data.AppSettings;
import app.data.UserPreferences;
import dagger.MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class TicketsBusMembersInjector implements MembersInjector<TicketsBusFragment> {
    /**
     * Each provider is queried on every injectMembers call; whether that yields a shared or a new
     * object depends on the binding's scope, not on this class.
     */
    private final Provider<UserPreferences> settingsProvider;

    private final Provider<AppSettings> configProvider;

    private final Provider<NfcTicketRepository> repoTicketsProvider;

    public TicketsBusMembersInjector(Provider<UserPreferences> settingsProvider, Provider<AppSettings> configProvider, Provider<NfcTicketRepository> repoTicketsProvider) {
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.repoTicketsProvider = repoTicketsProvider;
    }

    @Override
    public void injectMembers(TicketsBusFragment instance) {
        // Settings first, then config, then repoTickets; if one provider throws, the fields after
        // it stay unset.
        injectSettings(instance,settingsProvider.get());
        injectConfig(instance,configProvider.get());
        injectRepoTickets(instance,repoTicketsProvider.get());
    }

    /**
     * Static factory matching the constructor, with the same argument order.
     */
    public static MembersInjector<TicketsBusFragment> create(Provider<UserPreferences> settingsProvider, Provider<AppSettings> configProvider, Provider<NfcTicketRepository> repoTicketsProvider) {
  return new TicketsBusMembersInjector(settingsProvider,configProvider,repoTicketsProvider);
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.bus.TicketsBusFragment.config")
    public static void injectConfig(TicketsBusFragment instance, AppSettings config) {
        instance.config = config;
    }

    /**
     * Plain assignment with no null check; a second call replaces the earlier repository.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.bus.TicketsBusFragment.repoTickets")
    public static void injectRepoTickets(TicketsBusFragment instance, NfcTicketRepository repoTickets) {
        instance.repoTickets = repoTickets;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.bus.TicketsBusFragment.settings")
    public static void injectSettings(TicketsBusFragment instance, UserPreferences settings) {
        instance.settings = settings;
    }
}
