package com.garratro.billet.clientv2.profileedit;

import P4.c_2;

import binary.BinaryRepository;
import app.data.AppSettings;
import app.data.UserPreferences;

import dagger.internal.e_2;
import dagger.internal.k_2;

@e_2
@dagger.internal.w_2
public final class FragmentImageSaMembersInjector implements f4.g_2<ImageViewerFragment> {
  private final c_2<AppSettings> config;

  private final c_2<UserPreferences> settings;

  private final c_2<BinaryRepository> repoBinary;

  public FragmentImageSaMembersInjector(c_2<AppSettings> config,
      c_2<UserPreferences> settings, c_2<BinaryRepository> repoBinary) {
    this.config = config;
    this.settings = settings;
    this.repoBinary = repoBinary;
  }

  public static f4.g_2<ImageViewerFragment> create(c_2<AppSettings> config,
      c_2<UserPreferences> settings, c_2<BinaryRepository> repoBinary) {
    return new FragmentImageSaMembersInjector(config, settings, repoBinary);
  }

  @Override
  public void a(ImageViewerFragment instance) {
    // Assigns config, settings, then repoBinary; if a get() throws, the fields after it stay
    // unset.
    injectConfig(instance, config.get());
    injectSettings(instance, settings.get());
    injectRepoBinary(instance, repoBinary.get());
  }

  /**
   * The static setters only assign the field, so each can be called alone without touching the
   * providers.
   */
  @k_2("com.garratro.billet.clientv2.sa.FragmentImageSa.config")
  public static void injectConfig(ImageViewerFragment instance, AppSettings config) {
    instance.config = config;
  }

  @k_2("com.garratro.billet.clientv2.sa.FragmentImageSa.repoBinary")
  public static void injectRepoBinary(ImageViewerFragment instance, BinaryRepository repoBinary) {
    instance.repoBinary = repoBinary;
  }

  @k_2("com.garratro.billet.clientv2.sa.FragmentImageSa.settings")
  public static void injectSettings(ImageViewerFragment instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
