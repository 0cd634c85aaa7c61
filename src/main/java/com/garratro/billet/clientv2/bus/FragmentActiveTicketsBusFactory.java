package com.garratro.billet.clientv2.bus;

import P4.c_2;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.annotation2.g_2;
import app.data.AppSettings;
import app.data.UserPreferences;
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository;

@DaggerGenerated
@QualifierMetadata
public final class FragmentActiveTicketsBusFactory implements g_2<FragmentActiveTicketsBus> {
  private final c_2<UserPreferences> settingsProvider;

  private final c_2<AppSettings> configProvider;

  private final c_2<NfcTicketRepository> repoTicketsProvider;

  public FragmentActiveTicketsBusFactory(c_2<UserPreferences> settingsProvider,
      c_2<AppSettings> configProvider,
      c_2<NfcTicketRepository> repoTicketsProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.repoTicketsProvider = repoTicketsProvider;
  }

  /**
   * The argument order is settings, config, repoTickets. DialogChooseSeatsBusFactory takes config
   * last.
   */
  public static g_2<FragmentActiveTicketsBus> create(
      c_2<UserPreferences> settingsProvider, c_2<AppSettings> configProvider,
      c_2<NfcTicketRepository> repoTicketsProvider) {
    return new FragmentActiveTicketsBusFactory(settingsProvider, configProvider, repoTicketsProvider);
  }

  @Override
  public void a(FragmentActiveTicketsBus instance) {
    // Providers are read on every call, so injecting the same instance twice replaces all three
    // fields with fresh provider results.
    injectSettings(instance, settingsProvider.get());
    injectConfig(instance, configProvider.get());
    injectRepoTickets(instance, repoTicketsProvider.get());
  }

  /**
   * Assigns the field directly, so FragmentActiveTicketsBus.settings must stay non-private. The
   * signature string must match the field's name.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.bus.FragmentActiveTicketsBus.settings")
  public static void injectSettings(FragmentActiveTicketsBus instance,
      UserPreferences settings) {
    instance.settings = settings;
  }

  /**
   * As with settings, the config field must stay visible to this package.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.bus.FragmentActiveTicketsBus.config")
  public static void injectConfig(FragmentActiveTicketsBus instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.bus.FragmentActiveTicketsBus.repoTickets")
  public static void injectRepoTickets(FragmentActiveTicketsBus instance,
      NfcTicketRepository repoTickets) {
    instance.repoTickets = repoTickets;
  }
}
