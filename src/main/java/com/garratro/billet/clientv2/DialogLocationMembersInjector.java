package com.garratro.billet.clientv2;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InjectedFieldSignature;

import dagger.internal.QualifierMetadata;

import app.data.CityRepository;

import app.data.UserPreferences;

import dagger.MembersInjector;

/**
 * Sets the repoCountries and settings fields of a LocationDialogFragment. repoCountries holds a
 * CityRepository, and that name must match the target field.
 */
@DaggerGenerated
@QualifierMetadata
public final class DialogLocationMembersInjector implements MembersInjector<LocationDialogFragment> {
  private final Provider<CityRepository> repoCountries;

  private final Provider<UserPreferences> settings;

  public DialogLocationMembersInjector(Provider<CityRepository> repoCountries,
      Provider<UserPreferences> settings) {
    this.repoCountries = repoCountries;
    this.settings = settings;
  }

  public static MembersInjector<LocationDialogFragment> create(
      Provider<CityRepository> repoCountries, Provider<UserPreferences> settings) {
    return new DialogLocationMembersInjector(repoCountries, settings);
  }

  /**
   * Calls get() on each field once per injection, in field order, without null checks.
   */
  @Override
  public void injectMembers(LocationDialogFragment instance) {
    injectRepoCountries(instance, repoCountries.get());
    injectSettings(instance, settings.get());
  }

  /**
   * The string must name the LocationDialogFragment field written below, and that field must stay visible
   * from this package.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.LocationDialogFragment.repoCountries")
  public static void injectRepoCountries(LocationDialogFragment instance,
      CityRepository repoCountries) {
    instance.repoCountries = repoCountries;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.LocationDialogFragment.settings")
  public static void injectSettings(LocationDialogFragment instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
