/*
 * Gives a DriverYemenFragment its config and repoEvents fields. injectMembers reads an AppSettings
 * and an EventsRepository from the two providers and passes each to a static setter that assigns
 * the field. create returns the same injector the constructor makes, and the setters can be used
 * alone.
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
public final class FragmentDriverYemenMembersInjector implements MembersInjector<DriverYemenFragment> {
  private final Provider<AppSettings> configProvider;

  private final Provider<EventsRepository> repoEventsProvider;

  public FragmentDriverYemenMembersInjector(Provider<AppSettings> configProvider,
      Provider<EventsRepository> repoEventsProvider) {
    this.configProvider = configProvider;
    this.repoEventsProvider = repoEventsProvider;
  }

  public static MembersInjector<DriverYemenFragment> create(
      Provider<AppSettings> configProvider, Provider<EventsRepository> repoEventsProvider) {
    return new FragmentDriverYemenMembersInjector(configProvider, repoEventsProvider);
  }

  @Override
  public void injectMembers(DriverYemenFragment instance) {
    // Both providers are queried at injection time; config is assigned before repoEvents, the
    // reverse of the DialogDebts injector.
    injectConfig(instance, configProvider.get());
    injectRepoEvents(instance, repoEventsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.driver.DriverYemenFragment.config")
  public static void injectConfig(DriverYemenFragment instance, AppSettings config) {
    // A direct field assignment, which needs DriverYemenFragment.config to be visible here.
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.driver.DriverYemenFragment.repoEvents")
  public static void injectRepoEvents(DriverYemenFragment instance, EventsRepository repoEvents) {
    // Likewise writes DriverYemenFragment.repoEvents directly, so that field cannot be private.
    instance.repoEvents = repoEvents;
  }
}
