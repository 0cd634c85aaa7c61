package com.garratro.billet.commonlib.number;

import P4.c_2;

import app.data.AppSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.annotation2.g_2;

/**
 * Fills NumberFragment's config field directly, so that field must stay visible within this
 * package.
 */
@DaggerGenerated
@QualifierMetadata
public final class NumberFragmentMembersInjector implements g_2<NumberFragment> {
  private final c_2<AppSettings> configProvider;

  public NumberFragmentMembersInjector(c_2<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static g_2<NumberFragment> create(c_2<AppSettings> configProvider) {
    return new NumberFragmentMembersInjector(configProvider);
  }

  /**
   * Reads a new value from configProvider on every call and overwrites any config already set.
   */
  @Override
  public void a(NumberFragment instance) {
    NumberFragmentMembersInjector.injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature(
      "com.garratro.billet.commonlib.number.FragmentNumberSaptco.config")
  public static void injectConfig(NumberFragment instance, AppSettings config) {
    instance.config = config;
  }
}
