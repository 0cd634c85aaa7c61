package com.garratro.billet.commonlib;

import P4.c_2;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

import data.AppConfig;

@e_2
@w_2
public final class FragmentLicenseConfigFactory implements g_2<FragmentLicense> {
  private final c_2<AppConfig> configProvider;

  public FragmentLicenseConfigFactory(c_2<AppConfig> configProvider) {
    this.configProvider = configProvider;
  }

  public static g_2<FragmentLicense> create(c_2<AppConfig> configProvider) {
    return new FragmentLicenseConfigFactory(configProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.FragmentLicense.config")
  public static void injectConfig(FragmentLicense instance, AppConfig config) {
    instance.config = config;
  }

  @Override
  public void a(FragmentLicense instance) {
    injectConfig(instance, configProvider.get());
  }
}
