/*
 * Fills the two injected fields of a ContentTripPlan, repoRoutes and settings, from stored
 * providers. Construction only keeps the providers, and injectMembers fetches from each one on
 * every call. The static inject methods assign one field each and need direct field access, so
 * both fields must be visible from this package.
 */
package com.garratro.billet.clientv2.maps;

import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource;

import dagger.internal.InjectedFieldSignature;

import app.data.UserPreferences;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class ContentTripPlanMembersInjectorFactory implements dagger.MembersInjector<ContentTripPlan> {
  /**
   * Supplies the RouteDataSource written to repoRoutes.
   */
  private final javax.inject.Provider<RouteDataSource> repoRoutesProvider;

  private final javax.inject.Provider<UserPreferences> settingsProvider;

  public ContentTripPlanMembersInjectorFactory(javax.inject.Provider<RouteDataSource> repoRoutesProvider,
      javax.inject.Provider<UserPreferences> settingsProvider) {
    this.repoRoutesProvider = repoRoutesProvider;
    this.settingsProvider = settingsProvider;
  }

  public static dagger.MembersInjector<ContentTripPlan> create(
      javax.inject.Provider<RouteDataSource> repoRoutesProvider, javax.inject.Provider<UserPreferences> settingsProvider) {
    return new ContentTripPlanMembersInjectorFactory(repoRoutesProvider, settingsProvider);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.maps.ContentTripPlan.repoRoutes")
  public static void injectRepoRoutes(ContentTripPlan instance, RouteDataSource repoRoutes) {
    instance.repoRoutes = repoRoutes;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.maps.ContentTripPlan.settings")
  public static void injectSettings(ContentTripPlan instance, UserPreferences settings) {
    instance.settings = settings;
  }

  /**
   * Routes first, then settings; if the first provider throws, settings is left unset.
   */
  @Override
  public void injectMembers(ContentTripPlan instance) {
    injectRepoRoutes(instance, repoRoutesProvider.get());
    injectSettings(instance, settingsProvider.get());
  }
}
