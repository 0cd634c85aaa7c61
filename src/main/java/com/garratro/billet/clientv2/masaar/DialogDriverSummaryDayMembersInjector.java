/*
 * Dagger members injector for DialogDriverSummaryDay. It holds one AppSettings provider, and its
 * static injectConfig can assign an AppSettings the caller already has.
 */
package com.garratro.billet.clientv2.masaar;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import app.data.AppSettings;

/**
 * Sets DialogDriverSummaryDay's config field. Each injectMembers() call fetches from configProvider again, so
 * a repeated injection overwrites the earlier value.
 */
@DaggerGenerated
@QualifierMetadata
public final class DialogDriverSummaryDayMembersInjector implements MembersInjector<DialogDriverSummaryDay> {
  /**
   * Set only by the constructor and never replaced afterwards.
   */
  private final Provider<AppSettings> configProvider;

  public DialogDriverSummaryDayMembersInjector(Provider<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<DialogDriverSummaryDay> create(
      Provider<AppSettings> configProvider) {
    return new DialogDriverSummaryDayMembersInjector(configProvider);
  }

  @Override
  public void injectMembers(DialogDriverSummaryDay instance) {
    // The AppSettings is resolved first, so a provider that throws leaves config unchanged.
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.DialogDriverSummaryDay.config")
  public static void injectConfig(DialogDriverSummaryDay instance, AppSettings config) {
    // Plain assignment with no checks, so config must be reachable from this package and null
    // passes through.
    instance.config = config;
  }
}
