/*
 * Gives a FragmentDriverSummary its DriverSummaryRepo and AppSettings. Each injectMembers call
 * asks both providers for one value and writes it into the fragment's package-visible field
 * through a static setter. Other code may call that setter directly with a ready value.
 */
package com.garratro.billet.clientv2.masaar;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import app.shift.DriverSummaryRepo;
import app.data.AppSettings;

@DaggerGenerated
@QualifierMetadata
public final class FragmentDriverSummaryFactory implements MembersInjector<FragmentDriverSummary> {
  private final Provider<DriverSummaryRepo> repoSummaryProvider;

  private final Provider<AppSettings> configProvider;

  /**
   * Only stores the providers; nothing is fetched here.
   */
  public FragmentDriverSummaryFactory(Provider<DriverSummaryRepo> repoSummaryProvider,
      Provider<AppSettings> configProvider) {
    this.repoSummaryProvider = repoSummaryProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<FragmentDriverSummary> create(
      Provider<DriverSummaryRepo> repoSummaryProvider, Provider<AppSettings> configProvider) {
    return new FragmentDriverSummaryFactory(repoSummaryProvider, configProvider);
  }

  /**
   * Order is repoSummary then config; an exception from the first provider skips the second
   * assignment.
   */
  @Override
  public void injectMembers(FragmentDriverSummary instance) {
    injectRepoSummary(instance, repoSummaryProvider.get());
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.FragmentDriverSummary.repoSummary")
  public static void injectRepoSummary(FragmentDriverSummary instance,
      DriverSummaryRepo repoSummary) {
    instance.repoSummary = repoSummary;
  }

  /**
   * Overwrites any earlier config on the instance; no null check is made.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.FragmentDriverSummary.config")
  public static void injectConfig(FragmentDriverSummary instance, AppSettings config) {
    instance.config = config;
  }
}
