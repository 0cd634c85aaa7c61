/*
 * Dagger members injector for FragmentProfiles. It holds one AppSettings provider, and on each
 * injectMembers call it pulls a value and stores it in the fragment's config field. The static
 * injectConfig sets that same field when called directly.
 */
package com.garratro.billet.clientv2;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import app.data.AppSettings;

@DaggerGenerated
@dagger.internal.QualifierMetadata
public final class FragmentProfilesConfigInjector implements dagger.MembersInjector<FragmentProfiles> {
  private final Provider<AppSettings> configProvider;

  public FragmentProfilesConfigInjector(Provider<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static dagger.MembersInjector<FragmentProfiles> create(Provider<AppSettings> configProvider) {
    return new FragmentProfilesConfigInjector(configProvider);
  }

  @Override
  public void injectMembers(FragmentProfiles instance) {
    // get() runs on every injection; whether it returns a shared object depends on how AppSettings
    // is bound.
    injectConfig(instance, configProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.garratro.billet.clientv2.FragmentProfiles.config")
  public static void injectConfig(FragmentProfiles instance, AppSettings config) {
    instance.config = config;
  }
}
