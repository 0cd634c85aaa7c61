/*
 * Assigns NumberFragment's config field from an AppSettings provider. The provider is stored at
 * construction and read only when injectMembers runs, once per call.
 */
package com.garratro.billet.commonlib.number;

import javax.inject.Provider;

import app.data.AppSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class NumberFragmentMembersInjector implements MembersInjector<NumberFragment> {
  private final Provider<AppSettings> configProvider;

  public NumberFragmentMembersInjector(Provider<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<NumberFragment> create(Provider<AppSettings> configProvider) {
    return new NumberFragmentMembersInjector(configProvider);
  }

  @Override
  public void injectMembers(NumberFragment instance) {
    NumberFragmentMembersInjector.injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature(
      "com.garratro.billet.commonlib.number.FragmentNumberSaptco.config")
  public static void injectConfig(NumberFragment instance, AppSettings config) {
    instance.config = config;
  }
}
