/*
 * Sets FragmentNumberCommon's config field from an AppSettings provider. The constructor and
 * create only store the provider. Each injectMembers call asks it for a value and passes that
 * value to the static injectConfig, which other code can also call directly.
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
public final class FragmentNumberCommonMembersInjector implements MembersInjector<FragmentNumberCommon> {
  private final Provider<AppSettings> configProvider;

  public FragmentNumberCommonMembersInjector(Provider<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<FragmentNumberCommon> create(
      Provider<AppSettings> configProvider) {
    return new FragmentNumberCommonMembersInjector(configProvider);
  }

  @Override
  public void injectMembers(FragmentNumberCommon instance) {
    // A fresh get() runs on each injection, so whether fragments share one AppSettings depends on
    // how the provider's binding is scoped.
    FragmentNumberCommonMembersInjector.injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature(
      "com.garratro.billet.commonlib.number.FragmentNumberCommon.config")
  public static void injectConfig(FragmentNumberCommon instance, AppSettings config) {
    instance.config = config;
  }
}
