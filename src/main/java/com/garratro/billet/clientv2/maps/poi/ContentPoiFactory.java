/*
 * Fills a ContentPoi's three dependency fields from providers held since construction. Each
 * injectMembers call pulls one value from each provider and hands it to a static setter that
 * writes the field directly, so those fields must be visible within this package. The static
 * setters can also be called on their own with values already at hand.
 */
package com.garratro.billet.clientv2.maps.poi;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.data.AppSettings;
import app.data.UserPreferences;

import poi.PoiRepository;

@DaggerGenerated
@QualifierMetadata
public final class ContentPoiFactory implements MembersInjector<ContentPoi> {
  private final Provider<AppSettings> configProvider;

  private final Provider<UserPreferences> settingsProvider;

  private final Provider<PoiRepository> repoPoiProvider;

  /**
   * Stores the providers without calling them; no value is fetched until injectMembers runs.
   */
  public ContentPoiFactory(Provider<AppSettings> configProvider,
      Provider<UserPreferences> settingsProvider, Provider<PoiRepository> repoPoiProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.repoPoiProvider = repoPoiProvider;
  }

  public static MembersInjector<ContentPoi> create(Provider<AppSettings> configProvider,
      Provider<UserPreferences> settingsProvider, Provider<PoiRepository> repoPoiProvider) {
    return new ContentPoiFactory(configProvider, settingsProvider, repoPoiProvider);
  }

  /**
   * Fetches and assigns in the order config, settings, repoPoi; if a provider throws, the fields
   * after it are left untouched by this call.
   */
  @Override
  public void injectMembers(ContentPoi instance) {
    injectConfig(instance, configProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectRepoPoi(instance, repoPoiProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.maps.poi.ContentPoi.config")
  public static void injectConfig(ContentPoi instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.maps.poi.ContentPoi.repoPoi")
  public static void injectRepoPoi(ContentPoi instance, PoiRepository repoPoi) {
    instance.repoPoi = repoPoi;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.maps.poi.ContentPoi.settings")
  public static void injectSettings(ContentPoi instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
