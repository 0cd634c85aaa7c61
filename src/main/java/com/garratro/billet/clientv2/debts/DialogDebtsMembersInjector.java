/*
 * Sets the two injected fields of a DialogDebts from providers. injectMembers fetches an
 * EventsRepository and then an AppSettings, and hands each to a static setter that writes the
 * field directly. The static setters can also be called on their own, and create is a factory
 * equivalent to the constructor.
 */
package com.garratro.billet.clientv2.debts;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;

import events.EventsRepository;

@DaggerGenerated
@QualifierMetadata
public final class DialogDebtsMembersInjector implements MembersInjector<DialogDebts> {
  private final Provider<EventsRepository> repoEventsProvider;

  private final Provider<AppSettings> configProvider;

  public DialogDebtsMembersInjector(Provider<EventsRepository> repoEventsProvider,
      Provider<AppSettings> configProvider) {
    this.repoEventsProvider = repoEventsProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<DialogDebts> create(
      Provider<EventsRepository> repoEventsProvider, Provider<AppSettings> configProvider) {
    return new DialogDebtsMembersInjector(repoEventsProvider, configProvider);
  }

  @Override
  public void injectMembers(DialogDebts instance) {
    // get is called on each provider at injection time, so the instance receives whatever the
    // provider yields then; repoEvents is assigned before config.
    injectRepoEvents(instance, repoEventsProvider.get());
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.debts.DialogDebts.config")
  public static void injectConfig(DialogDebts instance, AppSettings config) {
    // Plain field write, so DialogDebts.config must be visible from this package.
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.debts.DialogDebts.repoEvents")
  public static void injectRepoEvents(DialogDebts instance, EventsRepository repoEvents) {
    instance.repoEvents = repoEvents;
  }
}
