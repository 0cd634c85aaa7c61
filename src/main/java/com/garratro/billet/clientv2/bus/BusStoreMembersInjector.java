/*
 * Sets the three injected fields of a FragmentBusStore: AppSettings into config, UserPreferences
 * into settings and NfcTicketRepository into repoTickets. injectMembers pulls one value from each
 * provider and hands it to a static setter that writes the field directly, so those fields must be
 * visible from this package.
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
public final class BusStoreMembersInjector implements MembersInjector<FragmentBusStore> {
    /**
     * Providers are held instead of values, so each injectMembers call asks them again and may get
     * fresh or shared instances, depending on their scope.
     */
    private final Provider<AppSettings> configProvider;

    private final Provider<UserPreferences> settingsProvider;

    private final Provider<NfcTicketRepository> repoTicketsProvider;

    public BusStoreMembersInjector(Provider<AppSettings> configProvider, Provider<UserPreferences> settingsProvider, Provider<NfcTicketRepository> repoTicketsProvider) {
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.repoTicketsProvider = repoTicketsProvider;
    }

    @Override
    public void injectMembers(FragmentBusStore instance) {
        // The order is config, settings, repoTickets; a provider that throws leaves the later
        // fields unset.
        injectConfig(instance,configProvider.get());
        injectSettings(instance,settingsProvider.get());
        injectRepoTickets(instance,repoTicketsProvider.get());
    }

    /**
     * Same as the constructor, but returned as the MembersInjector interface.
     */
    public static MembersInjector<FragmentBusStore> create(Provider<AppSettings> configProvider, Provider<UserPreferences> settingsProvider, Provider<NfcTicketRepository> repoTicketsProvider) {
  return new BusStoreMembersInjector(configProvider,settingsProvider,repoTicketsProvider);
    }

    /**
     * The annotation records the target field; the setter overwrites any value already there.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.bus.FragmentBusStore.config")
    public static void injectConfig(FragmentBusStore instance, AppSettings config) {
        instance.config = config;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.bus.FragmentBusStore.repoTickets")
    public static void injectRepoTickets(FragmentBusStore instance, NfcTicketRepository repoTickets) {
        instance.repoTickets = repoTickets;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.bus.FragmentBusStore.settings")
    public static void injectSettings(FragmentBusStore instance, UserPreferences settings) {
        instance.settings = settings;
    }
}
