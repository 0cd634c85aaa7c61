package com.garratro.billet.clientv2.driver;

import P4.c_2;

import app.annotation2.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import dagger.internal.w_2;

import app.data.AppSettings;

import events.EventsRepository;

@e_2
@w_2
public final class FragmentDriverYemenStatsMembersInjector implements MembersInjector<FragmentDriverYemenStats> {
  private final c_2<AppSettings> configProvider;

  private final c_2<EventsRepository> repoEventsProvider;

  public FragmentDriverYemenStatsMembersInjector(c_2<AppSettings> configProvider,
      c_2<EventsRepository> repoEventsProvider) {
    this.configProvider = configProvider;
    this.repoEventsProvider = repoEventsProvider;
  }

  public static MembersInjector<FragmentDriverYemenStats> create(
      c_2<AppSettings> configProvider, c_2<EventsRepository> repoEventsProvider) {
    return new FragmentDriverYemenStatsMembersInjector(configProvider, repoEventsProvider);
  }

  @Override
  public void injectMembers(FragmentDriverYemenStats instance) {
    // Sets config, then repoEvents, fetching each value from its provider at injection time.
    injectConfig(instance, configProvider.get());
    injectRepoEvents(instance, repoEventsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.driver.FragmentDriverYemenStats.config")
  public static void injectConfig(FragmentDriverYemenStats instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.driver.FragmentDriverYemenStats.repoEvents")
  public static void injectRepoEvents(FragmentDriverYemenStats instance, EventsRepository repoEvents) {
    instance.repoEvents = repoEvents;
  }
}
