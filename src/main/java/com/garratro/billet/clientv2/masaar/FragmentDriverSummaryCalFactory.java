/*
 * Supplies a DriverSummaryCalFragment with its summary repository and app settings. Each
 * injectMembers call draws one value from each of the two providers and writes it through a static
 * setter straight into the fragment's package-visible field. The setters also work standalone.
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
public final class FragmentDriverSummaryCalFactory implements MembersInjector<DriverSummaryCalFragment> {
  private final Provider<DriverSummaryRepo> repoSummaryProvider;

  private final Provider<AppSettings> configProvider;

  /**
   * Keeps both providers unread; values are fetched only when injectMembers runs.
   */
  public FragmentDriverSummaryCalFactory(Provider<DriverSummaryRepo> repoSummaryProvider,
      Provider<AppSettings> configProvider) {
    this.repoSummaryProvider = repoSummaryProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<DriverSummaryCalFragment> create(
      Provider<DriverSummaryRepo> repoSummaryProvider, Provider<AppSettings> configProvider) {
    return new FragmentDriverSummaryCalFactory(repoSummaryProvider, configProvider);
  }

  /**
   * Repository first, then settings; if repoSummaryProvider.get() throws, config is not assigned
   * by this call.
   */
  @Override
  public void injectMembers(DriverSummaryCalFragment instance) {
    injectRepoSummary(instance, repoSummaryProvider.get());
    injectConfig(instance, configProvider.get());
  }

  /**
   * Plain field write with no null check, so a null repository is stored as given.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.DriverSummaryCalFragment.repoSummary")
  public static void injectRepoSummary(DriverSummaryCalFragment instance,
      DriverSummaryRepo repoSummary) {
    instance.repoSummary = repoSummary;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.DriverSummaryCalFragment.config")
  public static void injectConfig(DriverSummaryCalFragment instance, AppSettings config) {
    instance.config = config;
  }
}
