/*
 * Fills the config, settings and repoBinary fields of an ImageViewerFragment from three providers.
 * The constructor or create stores the providers. injectMembers then calls get on each one and
 * passes the value to the matching static setter, which assigns the fragment's field directly, so
 * those fields must be visible to this package.
 */
package com.garratro.billet.clientv2.profileedit;

import javax.inject.Provider;

import binary.BinaryRepository;
import app.data.AppSettings;
import app.data.UserPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
@dagger.internal.QualifierMetadata
public final class FragmentImageSaMembersInjector implements dagger.MembersInjector<ImageViewerFragment> {
  private final Provider<AppSettings> config;

  private final Provider<UserPreferences> settings;

  private final Provider<BinaryRepository> repoBinary;

  public FragmentImageSaMembersInjector(Provider<AppSettings> config,
      Provider<UserPreferences> settings, Provider<BinaryRepository> repoBinary) {
    this.config = config;
    this.settings = settings;
    this.repoBinary = repoBinary;
  }

  public static dagger.MembersInjector<ImageViewerFragment> create(Provider<AppSettings> config,
      Provider<UserPreferences> settings, Provider<BinaryRepository> repoBinary) {
    return new FragmentImageSaMembersInjector(config, settings, repoBinary);
  }

  @Override
  public void injectMembers(ImageViewerFragment instance) {
    // Runs in the order config, settings, repoBinary. If one provider's get throws, the fields
    // before it stay assigned and the later ones keep their old values.
    injectConfig(instance, config.get());
    injectSettings(instance, settings.get());
    injectRepoBinary(instance, repoBinary.get());
  }

  /**
   * Each static setter assigns one field from a value it is given, with no provider involved. A
   * caller that already holds the dependency can use it without building the injector.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.sa.FragmentImageSa.config")
  public static void injectConfig(ImageViewerFragment instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.sa.FragmentImageSa.repoBinary")
  public static void injectRepoBinary(ImageViewerFragment instance, BinaryRepository repoBinary) {
    instance.repoBinary = repoBinary;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.sa.FragmentImageSa.settings")
  public static void injectSettings(ImageViewerFragment instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
