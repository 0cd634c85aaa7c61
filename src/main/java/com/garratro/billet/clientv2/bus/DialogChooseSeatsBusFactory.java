/*
 * Fills the three injected fields of DialogChooseSeatsBus from Dagger providers. The component
 * builds one instance through create and then calls injectMembers. That method pulls a value from
 * each provider and hands it to the matching static inject method. Those methods assign the
 * target's fields directly, so the fields must stay visible within this package. The static
 * methods can also be called alone to set a single field.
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
public final class DialogChooseSeatsBusFactory implements MembersInjector<DialogChooseSeatsBus> {
  private final Provider<UserPreferences> settingsProvider;

  private final Provider<NfcTicketRepository> repoTicketsProvider;

  private final Provider<AppSettings> configProvider;

  public DialogChooseSeatsBusFactory(Provider<UserPreferences> settingsProvider,
      Provider<NfcTicketRepository> repoTicketsProvider,
                                     Provider<AppSettings> configProvider) {
    this.settingsProvider = settingsProvider;
    this.repoTicketsProvider = repoTicketsProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<DialogChooseSeatsBus> create(
      Provider<UserPreferences> settingsProvider, Provider<NfcTicketRepository> repoTicketsProvider,
      Provider<AppSettings> configProvider) {
    return new DialogChooseSeatsBusFactory(settingsProvider, repoTicketsProvider,configProvider);
  }

  @Override
  public void injectMembers(DialogChooseSeatsBus instance) {
    // Each call asks every provider afresh, so whether two injected dialogs share a value depends
    // on the binding's scope, not on this class.
    injectSettings(instance, settingsProvider.get());
    injectRepoTickets(instance, repoTicketsProvider.get());
    injectConfig(instance, configProvider.get());
  }

  /**
   * The annotation string names the exact field written; renaming that field without updating this
   * string breaks the link.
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
