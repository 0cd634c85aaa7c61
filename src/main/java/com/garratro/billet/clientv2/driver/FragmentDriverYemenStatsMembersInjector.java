/*
 * Supplies a DriverYemenStatsFragment with an AppSettings and an EventsRepository. injectMembers
 * obtains both from its providers and stores them through static setters into the config and
 * repoEvents fields. The setters are usable without an injector instance, and create is a static
 * wrapper around the constructor.
 */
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
public final class FragmentDriverYemenStatsMembersInjector implements MembersInjector<DriverYemenStatsFragment> {
  private final Provider<AppSettings> configProvider;

  private final Provider<EventsRepository> repoEventsProvider;

  public FragmentDriverYemenStatsMembersInjector(Provider<AppSettings> configProvider,
      Provider<EventsRepository> repoEventsProvider) {
    this.configProvider = configProvider;
    this.repoEventsProvider = repoEventsProvider;
  }

  public static MembersInjector<DriverYemenStatsFragment> create(
      Provider<AppSettings> configProvider, Provider<EventsRepository> repoEventsProvider) {
    return new FragmentDriverYemenStatsMembersInjector(configProvider, repoEventsProvider);
  }

  @Override
  public void injectMembers(DriverYemenStatsFragment instance) {
    // Each provider's get is called during this injection rather than at construction; config goes
    // in first, then repoEvents.
    injectConfig(instance, configProvider.get());
    injectRepoEvents(instance, repoEventsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.driver.DriverYemenStatsFragment.config")
  public static void injectConfig(DriverYemenStatsFragment instance, AppSettings config) {
    // Assigns DriverYemenStatsFragment.config directly, so that field needs at least package
    // access.
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.driver.DriverYemenStatsFragment.repoEvents")
  public static void injectRepoEvents(DriverYemenStatsFragment instance, EventsRepository repoEvents) {
    // Same for repoEvents: the write goes straight to the field, which therefore cannot be
    // private.
    instance.repoEvents = repoEvents;
  }
}
