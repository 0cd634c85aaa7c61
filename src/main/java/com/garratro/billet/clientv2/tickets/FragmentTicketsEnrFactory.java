/*
 * Dagger members injector for FragmentTicketsEnr. It keeps providers for UserPreferences,
 * AppSettings and NfcTicketRepository. injectMembers gets one value from each and writes it into
 * the fragment's settings, config and repoTickets fields. The static inject methods each set a
 * single field from a value already in hand, and create builds the same object as the constructor.
 */
package com.garratro.billet.clientv2.tickets;

import javax.inject.Provider;

import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;
import app.data.UserPreferences;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class FragmentTicketsEnrFactory implements MembersInjector<FragmentTicketsEnr> {
  private final Provider<UserPreferences> settingsProvider;

  private final Provider<AppSettings> configProvider;

  /**
   * Supplies the repository written into the fragment's repoTickets field.
   */
  private final Provider<NfcTicketRepository> repoTicketsProvider;

  public FragmentTicketsEnrFactory(Provider<UserPreferences> settingsProvider,
      Provider<AppSettings> configProvider,
      Provider<NfcTicketRepository> repoTicketsProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.repoTicketsProvider = repoTicketsProvider;
  }

  public static MembersInjector<FragmentTicketsEnr> create(
      Provider<UserPreferences> settingsProvider, Provider<AppSettings> configProvider,
      Provider<NfcTicketRepository> repoTicketsProvider) {
    return new FragmentTicketsEnrFactory(settingsProvider, configProvider, repoTicketsProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tickets.FragmentTicketsEnr.config")
  public static void injectConfig(FragmentTicketsEnr instance, AppSettings config) {
    instance.config = config;
  }

  /**
   * The annotation ties this setter to the repoTickets field it writes.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.tickets.FragmentTicketsEnr.repoTickets")
  public static void injectRepoTickets(FragmentTicketsEnr instance,
      NfcTicketRepository repoTickets) {
    instance.repoTickets = repoTickets;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tickets.FragmentTicketsEnr.settings")
  public static void injectSettings(FragmentTicketsEnr instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @Override
  public void injectMembers(FragmentTicketsEnr instance) {
    // Fields are set in the order settings, config, repoTickets, so a provider that throws leaves
    // the later fields unset. Whether get() returns a shared instance depends on how each binding
    // is scoped.
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
    injectRepoTickets(instance, repoTicketsProvider.get());
  }
}
