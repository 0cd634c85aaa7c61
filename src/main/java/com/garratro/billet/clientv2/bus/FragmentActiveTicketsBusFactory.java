/*
 * Sets the settings, config and repoTickets fields of FragmentActiveTicketsBus. create and the
 * constructor take the providers in that order, which differs from the seats dialog's factory.
 * Each Provider has a distinct type argument, so a swapped call fails to compile rather than
 * assigning the wrong value. injectMembers fetches one value per provider and writes it through
 * the static helpers, which assign the fields straight on the instance.
 */
package com.garratro.billet.clientv2.bus;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;
import app.data.AppSettings;
import app.data.UserPreferences;
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository;

@DaggerGenerated
@QualifierMetadata
public final class FragmentActiveTicketsBusFactory implements MembersInjector<FragmentActiveTicketsBus> {
  private final Provider<UserPreferences> settingsProvider;

  private final Provider<AppSettings> configProvider;

  private final Provider<NfcTicketRepository> repoTicketsProvider;

  public FragmentActiveTicketsBusFactory(Provider<UserPreferences> settingsProvider,
      Provider<AppSettings> configProvider,
      Provider<NfcTicketRepository> repoTicketsProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.repoTicketsProvider = repoTicketsProvider;
  }

  public static MembersInjector<FragmentActiveTicketsBus> create(
      Provider<UserPreferences> settingsProvider, Provider<AppSettings> configProvider,
      Provider<NfcTicketRepository> repoTicketsProvider) {
    return new FragmentActiveTicketsBusFactory(settingsProvider, configProvider, repoTicketsProvider);
  }

  @Override
  public void injectMembers(FragmentActiveTicketsBus instance) {
    // The fields are written one after another in this order; if a provider throws, the fields
    // after it stay unset, for example a failing config provider leaves config and repoTickets
    // untouched.
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
    injectRepoTickets(instance, repoTicketsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.bus.FragmentActiveTicketsBus.settings")
  public static void injectSettings(FragmentActiveTicketsBus instance,
      UserPreferences settings) {
    instance.settings = settings;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.bus.FragmentActiveTicketsBus.config")
  public static void injectConfig(FragmentActiveTicketsBus instance, AppSettings config) {
    instance.config = config;
  }

  /**
   * Can be called alone to replace only the repository field without touching the other two.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.bus.FragmentActiveTicketsBus.repoTickets")
  public static void injectRepoTickets(FragmentActiveTicketsBus instance,
      NfcTicketRepository repoTickets) {
    instance.repoTickets = repoTickets;
  }
}
