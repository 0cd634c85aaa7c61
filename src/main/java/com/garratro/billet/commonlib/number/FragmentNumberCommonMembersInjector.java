package com.garratro.billet.commonlib.number;

import P4.c_2;

import app.data.AppSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.annotation2.g_2;

/**
 * Fills FragmentNumberCommon's config field directly, so that field must stay non-private and
 * within this package.
 */
@DaggerGenerated
@QualifierMetadata
public final class FragmentNumberCommonMembersInjector implements g_2<FragmentNumberCommon> {
  private final c_2<AppSettings> configProvider;

  public FragmentNumberCommonMembersInjector(c_2<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static g_2<FragmentNumberCommon> create(
      c_2<AppSettings> configProvider) {
    return new FragmentNumberCommonMembersInjector(configProvider);
  }

  /**
   * Reads a new value from configProvider on every call and overwrites any config already set.
   */
  @Override
  public void a(FragmentNumberCommon instance) {
    FragmentNumberCommonMembersInjector.injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature(
      "com.garratro.billet.commonlib.number.FragmentNumberCommon.config")
  public static void injectConfig(FragmentNumberCommon instance, AppSettings config) {
    instance.config = config;
  }
}
