/*
 * Sets four fields on a FragmentTrainStore: config, credsRepo, settings and repoTickets. The
 * constructor and create both take the providers in that order and only store them. injectMembers
 * then calls get() on each in the same order and passes each value to the static setter for its
 * field, which assigns it directly. The setters are public and static, so a single field can be
 * set without building an injector.
 */
package com.garratro.billet.clientv2.train;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import app.data.AppSettings;
import app.data.SearchHistory;
import app.data.UserPreferences;
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class FragmentTrainStoreMembersInjector implements MembersInjector<FragmentTrainStore> {
  private final Provider<AppSettings> configProvider;

  private final Provider<SearchHistory> credsRepoProvider;

  private final Provider<UserPreferences> settingsProvider;

  private final Provider<NfcTicketRepository> repoTicketsProvider;

  public FragmentTrainStoreMembersInjector(Provider<AppSettings> configProvider,
      Provider<SearchHistory> credsRepoProvider, Provider<UserPreferences> settingsProvider,
      Provider<NfcTicketRepository> repoTicketsProvider) {
    this.configProvider = configProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.settingsProvider = settingsProvider;
    this.repoTicketsProvider = repoTicketsProvider;
  }

  public static MembersInjector<FragmentTrainStore> create(Provider<AppSettings> configProvider,
      Provider<SearchHistory> credsRepoProvider, Provider<UserPreferences> settingsProvider,
      Provider<NfcTicketRepository> repoTicketsProvider) {
    return new FragmentTrainStoreMembersInjector(configProvider, credsRepoProvider, settingsProvider, repoTicketsProvider);
  }

  /**
   * Four get() calls run per injection. If one throws, the fields after it keep their previous
   * values; a failing settings provider, for example, leaves repoTickets unset.
   */
  @Override
  public void injectMembers(FragmentTrainStore instance) {
    injectConfig(instance, configProvider.get());
    injectCredsRepo(instance, credsRepoProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectRepoTickets(instance, repoTicketsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.train.FragmentTrainStore.config")
  public static void injectConfig(FragmentTrainStore instance, AppSettings config) {
    instance.config = config;
  }

  /**
   * credsRepo receives the SearchHistory instance; the annotation string is what names the field.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.train.FragmentTrainStore.credsRepo")
  public static void injectCredsRepo(FragmentTrainStore instance, SearchHistory credsRepo) {
    instance.credsRepo = credsRepo;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.train.FragmentTrainStore.settings")
  public static void injectSettings(FragmentTrainStore instance, UserPreferences settings) {
    instance.settings = settings;
  }

  /**
   * This is the same NfcTicketRepository type the seat dialogs receive; whether they share one
   * instance depends on the provider.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.train.FragmentTrainStore.repoTickets")
  public static void injectRepoTickets(FragmentTrainStore instance, NfcTicketRepository repoTickets) {
    instance.repoTickets = repoTickets;
  }
}
