/*
 * Populates the config and repoEvents fields of a FragmentWithdrawYemen from two providers.
 * injectMembers takes an AppSettings and an EventsRepository and routes each through a static
 * setter that writes the field. The setters may be called individually, and create just forwards
 * to the constructor.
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
public final class FragmentWithdrawYemenMembersInjector implements MembersInjector<FragmentWithdrawYemen> {
  private final Provider<AppSettings> configProvider;

  private final Provider<EventsRepository> repoEventsProvider;

  public FragmentWithdrawYemenMembersInjector(Provider<AppSettings> configProvider,
      Provider<EventsRepository> repoEventsProvider) {
    this.configProvider = configProvider;
    this.repoEventsProvider = repoEventsProvider;
  }

  public static MembersInjector<FragmentWithdrawYemen> create(
      Provider<AppSettings> configProvider, Provider<EventsRepository> repoEventsProvider) {
    return new FragmentWithdrawYemenMembersInjector(configProvider, repoEventsProvider);
  }

  @Override
  public void injectMembers(FragmentWithdrawYemen instance) {
    // Values are fetched from the providers each time injectMembers runs; config is set before
    // repoEvents.
    injectConfig(instance, configProvider.get());
    injectRepoEvents(instance, repoEventsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.driver.FragmentWithdrawYemen.config")
  public static void injectConfig(FragmentWithdrawYemen instance, AppSettings config) {
    // Writes the field directly, so FragmentWithdrawYemen.config must be visible in this package.
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.driver.FragmentWithdrawYemen.repoEvents")
  public static void injectRepoEvents(FragmentWithdrawYemen instance,
      EventsRepository repoEvents) {
    // Direct write again; FragmentWithdrawYemen.repoEvents cannot be private.
    instance.repoEvents = repoEvents;
  }
}
