package com.garratro.billet.clientv2.bus;

import P4.c_2;
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import app.data.AppSettings;
import app.data.UserPreferences;
import app.annotation2.g_2;

@QualifierMetadata
@DaggerGenerated
public final class BusStoreMembersInjector implements g_2<FragmentBusStore> {
    private final c_2<AppSettings> configProvider;

    private final c_2<UserPreferences> settingsProvider;

    private final c_2<NfcTicketRepository> repoTicketsProvider;

    public BusStoreMembersInjector(c_2<AppSettings> configProvider, c_2<UserPreferences> settingsProvider, c_2<NfcTicketRepository> repoTicketsProvider) {
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.repoTicketsProvider = repoTicketsProvider;
    }

    @Override
    public void a(FragmentBusStore instance) {
        injectConfig(instance,configProvider.get());
        injectSettings(instance,settingsProvider.get());
        injectRepoTickets(instance,repoTicketsProvider.get());
    }

    public static g_2<FragmentBusStore> create(c_2<AppSettings> configProvider, c_2<UserPreferences> settingsProvider, c_2<NfcTicketRepository> repoTicketsProvider) {
  return new BusStoreMembersInjector(configProvider,settingsProvider,repoTicketsProvider);
    }

    /**
     * The signature string must name the exact field that this method assigns.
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
