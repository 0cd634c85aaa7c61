package com.garratro.billet.clientv2;

import P4.c_2;

import dagger.internal.e_2;

import dagger.internal.k_2;

import dagger.internal.w_2;

import app.data.CityRepository;

import app.data.UserPreferences;

import app.annotation2.g_2;

/**
 * Sets the repoCountries and settings fields of a DialogLocation. repoCountries holds a
 * CityRepository, and that name must match the target field.
 */
@e_2
@w_2
public final class DialogLocationMembersInjector implements g_2<DialogLocation> {
  private final c_2<CityRepository> repoCountries;

  private final c_2<UserPreferences> settings;

  public DialogLocationMembersInjector(c_2<CityRepository> repoCountries,
      c_2<UserPreferences> settings) {
    this.repoCountries = repoCountries;
    this.settings = settings;
  }

  public static g_2<DialogLocation> create(
      c_2<CityRepository> repoCountries, c_2<UserPreferences> settings) {
    return new DialogLocationMembersInjector(repoCountries, settings);
  }

  /**
   * Calls get() on each field once per injection, in field order, without null checks.
   */
  @Override
  public void a(DialogLocation instance) {
    injectRepoCountries(instance, repoCountries.get());
    injectSettings(instance, settings.get());
  }

  /**
   * The string must name the DialogLocation field written below, and that field must stay visible
   * from this package.
   */
  @k_2("com.garratro.billet.clientv2.DialogLocation.repoCountries")
  public static void injectRepoCountries(DialogLocation instance,
      CityRepository repoCountries) {
    instance.repoCountries = repoCountries;
  }

  @k_2("com.garratro.billet.clientv2.DialogLocation.settings")
  public static void injectSettings(DialogLocation instance, UserPreferences settings) {
    instance.settings = settings;
  }
}
