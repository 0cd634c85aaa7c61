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
public final class DialogChooseSeatsBusFactory implements g_2<DialogChooseSeatsBus> {
  private final c_2<UserPreferences> settingsProvider;

  private final c_2<NfcTicketRepository> repoTicketsProvider;

  private final c_2<AppSettings> configProvider;

  public DialogChooseSeatsBusFactory(c_2<UserPreferences> settingsProvider,
      c_2<NfcTicketRepository> repoTicketsProvider,
                                     c_2<AppSettings> configProvider) {
    this.settingsProvider = settingsProvider;
    this.repoTicketsProvider = repoTicketsProvider;
    this.configProvider = configProvider;
  }

  /**
   * The argument order is settings, repoTickets, config, unlike FragmentActiveTicketsBusFactory.
   * The differing type arguments make a swap fail to compile.
   */
  public static g_2<DialogChooseSeatsBus> create(
      c_2<UserPreferences> settingsProvider, c_2<NfcTicketRepository> repoTicketsProvider,
      c_2<AppSettings> configProvider) {
    return new DialogChooseSeatsBusFactory(settingsProvider, repoTicketsProvider,configProvider);
  }

  @Override
  public void a(DialogChooseSeatsBus instance) {
    // Every call reads all three providers again, so a second injection overwrites each field.
    injectSettings(instance, settingsProvider.get());
    injectRepoTickets(instance, repoTicketsProvider.get());
    injectConfig(instance, configProvider.get());
  }

  /**
   * Direct assignment requires DialogChooseSeatsBus.settings to stay non-private, with the
   * signature string naming that same field.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.bus.DialogChooseSeatsBus.settings")
  public static void injectSettings(DialogChooseSeatsBus instance,
      UserPreferences settings) {
    instance.settings = settings;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.bus.DialogChooseSeatsBus.repoTickets")
  public static void injectRepoTickets(DialogChooseSeatsBus instance,
      NfcTicketRepository repoTickets) {
    instance.repoTickets = repoTickets;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.bus.DialogChooseSeatsBus.config")
  public static void injectConfig(DialogChooseSeatsBus instance,
      AppSettings config) {
    instance.config = config;
  }
}
