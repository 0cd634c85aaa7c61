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
public final class TicketsBusMembersInjector implements MembersInjector<FragmentTicketsBus> {
    private final Provider<UserPreferences> settingsProvider;

    private final Provider<AppSettings> configProvider;

    private final Provider<NfcTicketRepository> repoTicketsProvider;

    public TicketsBusMembersInjector(Provider<UserPreferences> settingsProvider, Provider<AppSettings> configProvider, Provider<NfcTicketRepository> repoTicketsProvider) {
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

    public static MembersInjector<FragmentTicketsBus> create(Provider<UserPreferences> settingsProvider, Provider<AppSettings> configProvider, Provider<NfcTicketRepository> repoTicketsProvider) {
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
