package com.garratro.billet.clientv2.driver;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;

import events.EventsRepository;

@DaggerGenerated
@QualifierMetadata
public final class FragmentDriverYemenStatsMembersInjector implements MembersInjector<FragmentDriverYemenStats> {
  private final Provider<AppSettings> configProvider;

  private final Provider<EventsRepository> repoEventsProvider;

  public FragmentDriverYemenStatsMembersInjector(Provider<AppSettings> configProvider,
      Provider<EventsRepository> repoEventsProvider) {
    this.configProvider = configProvider;
    this.repoEventsProvider = repoEventsProvider;
  }

  public static MembersInjector<FragmentDriverYemenStats> create(
      Provider<AppSettings> configProvider, Provider<EventsRepository> repoEventsProvider) {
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
