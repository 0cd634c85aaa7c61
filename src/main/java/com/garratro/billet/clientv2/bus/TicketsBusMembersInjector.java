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
public final class TicketsBusMembersInjector implements g_2<FragmentTicketsBus> {
    private final c_2<UserPreferences> settingsProvider;

    private final c_2<AppSettings> configProvider;

    private final c_2<NfcTicketRepository> repoTicketsProvider;

    public TicketsBusMembersInjector(c_2<UserPreferences> settingsProvider, c_2<AppSettings> configProvider, c_2<NfcTicketRepository> repoTicketsProvider) {
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.repoTicketsProvider = repoTicketsProvider;
    }

    @Override
    public void a(FragmentTicketsBus instance) {
        // Providers are read in constructor order, so settings is resolved before config and
        // repoTickets comes last.
        injectSettings(instance,settingsProvider.get());
        injectConfig(instance,configProvider.get());
        injectRepoTickets(instance,repoTicketsProvider.get());
    }

    public static g_2<FragmentTicketsBus> create(c_2<UserPreferences> settingsProvider, c_2<AppSettings> configProvider, c_2<NfcTicketRepository> repoTicketsProvider) {
  return new TicketsBusMembersInjector(settingsProvider,configProvider,repoTicketsProvider);
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.bus.FragmentTicketsBus.config")
    public static void injectConfig(FragmentTicketsBus instance, AppSettings config) {
        instance.config = config;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.bus.FragmentTicketsBus.repoTickets")
    public static void injectRepoTickets(FragmentTicketsBus instance, NfcTicketRepository repoTickets) {
        instance.repoTickets = repoTickets;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.bus.FragmentTicketsBus.settings")
    public static void injectSettings(FragmentTicketsBus instance, UserPreferences settings) {
        instance.settings = settings;
    }
}
