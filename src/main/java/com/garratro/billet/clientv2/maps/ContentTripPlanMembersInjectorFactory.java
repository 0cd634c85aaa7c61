package com.garratro.billet.clientv2.maps;

import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource;

import dagger.internal.InjectedFieldSignature;

import app.data.UserPreferences;

@dagger.internal.e_2
@dagger.internal.w_2
public final class ContentTripPlanMembersInjectorFactory implements f4.g_2<ContentTripPlan> {
  private final P4.c_2<RouteDataSource> repoRoutesProvider;

  private final P4.c_2<UserPreferences> settingsProvider;

  public ContentTripPlanMembersInjectorFactory(P4.c_2<RouteDataSource> repoRoutesProvider,
      P4.c_2<UserPreferences> settingsProvider) {
    this.repoRoutesProvider = repoRoutesProvider;
    this.settingsProvider = settingsProvider;
  }

  public static f4.g_2<ContentTripPlan> create(
      P4.c_2<RouteDataSource> repoRoutesProvider, P4.c_2<UserPreferences> settingsProvider) {
    return new ContentTripPlanMembersInjectorFactory(repoRoutesProvider, settingsProvider);
  }

  /**
   * The signature string must name the exact field assigned below.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.maps.ContentTripPlan.repoRoutes")
  public static void injectRepoRoutes(ContentTripPlan instance, RouteDataSource repoRoutes) {
    instance.repoRoutes = repoRoutes;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.maps.ContentTripPlan.settings")
  public static void injectSettings(ContentTripPlan instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @Override
  public void a(ContentTripPlan instance) {
    // repoRoutes is injected before settings, with one get() call on each provider field per
    // instance.
    injectRepoRoutes(instance, repoRoutesProvider.get());
    injectSettings(instance, settingsProvider.get());
  }
}
