/*
 * Sets the config field of a FragmentLicense to an AppSettings taken from the provider.
 * injectMembers asks the provider again on each call, so whether fragments share one AppSettings
 * depends on how it is scoped. The static injectConfig sets the field directly, without a factory
 * instance.
 */
package com.garratro.billet.commonlib;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import app.data.AppSettings;

@DaggerGenerated
@QualifierMetadata
public final class FragmentLicenseConfigFactory implements MembersInjector<FragmentLicense> {
  private final Provider<AppSettings> configProvider;

  public FragmentLicenseConfigFactory(Provider<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<FragmentLicense> create(Provider<AppSettings> configProvider) {
    return new FragmentLicenseConfigFactory(configProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.FragmentLicense.config")
  public static void injectConfig(FragmentLicense instance, AppSettings config) {
    instance.config = config;
  }

  @Override
  public void injectMembers(FragmentLicense instance) {
    injectConfig(instance, configProvider.get());
  }
}
