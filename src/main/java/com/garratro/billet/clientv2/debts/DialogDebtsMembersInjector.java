package com.garratro.billet.clientv2.debts;

import P4.c_2;

import app.annotation2.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import dagger.internal.w_2;

import app.data.AppSettings;

import events.EventsRepository;

@e_2
@w_2
public final class DialogDebtsMembersInjector implements MembersInjector<DialogDebts> {
  private final c_2<EventsRepository> repoEventsProvider;

  private final c_2<AppSettings> configProvider;

  public DialogDebtsMembersInjector(c_2<EventsRepository> repoEventsProvider,
      c_2<AppSettings> configProvider) {
    this.repoEventsProvider = repoEventsProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<DialogDebts> create(
      c_2<EventsRepository> repoEventsProvider, c_2<AppSettings> configProvider) {
    return new DialogDebtsMembersInjector(repoEventsProvider, configProvider);
  }

  @Override
  public void injectMembers(DialogDebts instance) {
    // Sets repoEvents, then config, fetching each value from its provider at injection time.
    injectRepoEvents(instance, repoEventsProvider.get());
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.debts.DialogDebts.config")
  public static void injectConfig(DialogDebts instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.debts.DialogDebts.repoEvents")
  public static void injectRepoEvents(DialogDebts instance, EventsRepository repoEvents) {
    instance.repoEvents = repoEvents;
  }
}
