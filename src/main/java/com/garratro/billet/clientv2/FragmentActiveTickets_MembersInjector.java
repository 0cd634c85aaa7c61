/*
 * Sets the settings, config and repoTickets fields of a FragmentActiveTickets from three
 * providers. injectMembers resolves each provider once per call and passes the value to the
 * matching static method, in that order. The static methods write one field each and also work
 * alone. create is a factory that calls the constructor.
 */
package com.garratro.billet.clientv2;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;
import app.data.AppSettings;
import app.data.UserPreferences;
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository;

/**
 * Sets the three injected fields of FragmentActiveTickets (the component's inject through
 * ActiveTicketsInjector), in the shape of the bus screen's FragmentActiveTicketsBusFactory.
 */
@DaggerGenerated
@QualifierMetadata
public final class FragmentActiveTickets_MembersInjector implements MembersInjector<FragmentActiveTickets> {
  private final Provider<UserPreferences> settingsProvider;

  private final Provider<AppSettings> configProvider;

  private final Provider<NfcTicketRepository> repoTicketsProvider;

  public FragmentActiveTickets_MembersInjector(Provider<UserPreferences> settingsProvider,
      Provider<AppSettings> configProvider,
      Provider<NfcTicketRepository> repoTicketsProvider) {
    // Only the providers are stored; their values are resolved later, in injectMembers.
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.repoTicketsProvider = repoTicketsProvider;
  }

  public static MembersInjector<FragmentActiveTickets> create(
      Provider<UserPreferences> settingsProvider, Provider<AppSettings> configProvider,
      Provider<NfcTicketRepository> repoTicketsProvider) {
    return new FragmentActiveTickets_MembersInjector(settingsProvider, configProvider, repoTicketsProvider);
  }

  @Override
  public void injectMembers(FragmentActiveTickets instance) {
    // Each injected fragment gets values from fresh get calls, so whether instances are shared
    // depends on each provider's scope.
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
    injectRepoTickets(instance, repoTicketsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentActiveTickets.settings")
  public static void injectSettings(FragmentActiveTickets instance, UserPreferences settings) {
    // A direct field assignment, so the fragment's field must be accessible from this package.
    instance.settings = settings;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentActiveTickets.config")
  public static void injectConfig(FragmentActiveTickets instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentActiveTickets.repoTickets")
  public static void injectRepoTickets(FragmentActiveTickets instance,
      NfcTicketRepository repoTickets) {
    instance.repoTickets = repoTickets;
  }
}
