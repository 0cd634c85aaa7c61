package com.garratro.billet.commonlib;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import data.AppConfig;

@DaggerGenerated
@QualifierMetadata
public final class FragmentLicenseConfigFactory implements MembersInjector<FragmentLicense> {
  private final Provider<AppConfig> configProvider;

  public FragmentLicenseConfigFactory(Provider<AppConfig> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<FragmentLicense> create(Provider<AppConfig> configProvider) {
    return new FragmentLicenseConfigFactory(configProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.FragmentLicense.config")
  public static void injectConfig(FragmentLicense instance, AppConfig config) {
    instance.config = config;
  }

  @Override
  public void injectMembers(FragmentLicense instance) {
    injectConfig(instance, configProvider.get());
  }
}
