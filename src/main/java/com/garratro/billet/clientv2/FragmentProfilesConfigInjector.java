package com.garratro.billet.clientv2;

import P4.c_2;

import dagger.internal.e_2;

import app.data.AppSettings;

/**
 * Writes FragmentProfiles.config from the provider.
 */
@e_2
@dagger.internal.w_2
public final class FragmentProfilesConfigInjector implements f4.g_2<FragmentProfiles> {
  private final c_2<AppSettings> configProvider;

  public FragmentProfilesConfigInjector(c_2<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static f4.g_2<FragmentProfiles> create(c_2<AppSettings> configProvider) {
    return new FragmentProfilesConfigInjector(configProvider);
  }

  @Override
  public void a(FragmentProfiles instance) {
    // The provider is asked again on each injection. Whether the same instance comes back depends
    // on its binding.
    injectConfig(instance, configProvider.get());
  }

  @dagger.internal.k_2("com.garratro.billet.clientv2.FragmentProfiles.config")
  public static void injectConfig(FragmentProfiles instance, AppSettings config) {
    // This is a direct field write, so FragmentProfiles.config must stay visible to this package.
    instance.config = config;
  }
}
