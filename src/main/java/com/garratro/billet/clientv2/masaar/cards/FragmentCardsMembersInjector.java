/*
 * Fills the settings and config fields of FragmentCardsMasaar. injectMembers reads each provider
 * once per call, settings first. It then writes the values through static setters that assign the
 * fields directly, and those setters can also be called on their own with ready values.
 */
package com.garratro.billet.clientv2.masaar.cards;

import javax.inject.Provider;

import dagger.internal.QualifierMetadata;

import app.data.AppSettings;
import app.data.UserPreferences;

import dagger.MembersInjector;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class FragmentCardsMembersInjector implements MembersInjector<FragmentCardsMasaar> {
  private final Provider<UserPreferences> settings;

  private final Provider<AppSettings> config;

  /**
   * Providers are stored as given. A null provider fails only when injectMembers runs.
   */
  public FragmentCardsMembersInjector(Provider<UserPreferences> settings,
      Provider<AppSettings> config) {
    this.settings = settings;
    this.config = config;
  }

  public static MembersInjector<FragmentCardsMasaar> create(Provider<UserPreferences> settings,
      Provider<AppSettings> config) {
    return new FragmentCardsMembersInjector(settings, config);
  }

  @Override
  public void injectMembers(FragmentCardsMasaar instance) {
    // Each call pulls fresh values, so any sharing depends on how the providers are scoped.
    injectSettings(instance, settings.get());
    injectConfig(instance, config.get());
  }

  /**
   * The annotation names the field that this setter writes.
   */
  @dagger.internal.InjectedFieldSignature("com.garratro.billet.clientv2.masaar.cards.FragmentCardsMasaar.config")
  public static void injectConfig(FragmentCardsMasaar instance, AppSettings config) {
    instance.config = config;
  }

  @dagger.internal.InjectedFieldSignature("com.garratro.billet.clientv2.masaar.cards.FragmentCardsMasaar.settings")
  public static void injectSettings(FragmentCardsMasaar instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
