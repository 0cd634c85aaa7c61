package com.garratro.billet.clientv2;

import appeal.AppealPrefs;
import appeal.FareDto;

import P4.c_2;

import com.garratro.billet.commonlib.ActivityBaseMembersInjector;

import dagger.internal.e_2;

import app.data.CityRepository;
import app.data.CountrySource;
import app.data.ProfileStore;
import app.data.SupportFieldsSource;

import user.UserRepository;

@e_2
@dagger.internal.w_2
public final class ActivitySplashMembersInjector implements f4.g_2<ActivitySplash> {
  /**
   * The provider field names do not match their types. Go by the injectX call each one feeds in
   * a().
   */
  private final c_2<SupportFieldsSource> appStateProvider;

  private final c_2<CityRepository> apiProvider;

  private final c_2<ProfileStore> prefsProvider;

  private final c_2<FareDto> networkProvider;

  private final c_2<AppealPrefs> analyticsProvider;

  private final c_2<CountrySource> dbProvider;

  private final c_2<UserRepository> repoUserFieldsProvider;

  /**
   * Arguments are positional and match create(). All seven types differ, so swapping two fails to
   * compile.
   */
  public ActivitySplashMembersInjector(c_2<SupportFieldsSource> appStateProvider,
      c_2<CityRepository> apiProvider, c_2<ProfileStore> prefsProvider,
      c_2<FareDto> networkProvider, c_2<AppealPrefs> analyticsProvider,
      c_2<CountrySource> dbProvider, c_2<UserRepository> repoUserFieldsProvider) {
    this.appStateProvider = appStateProvider;
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.networkProvider = networkProvider;
    this.analyticsProvider = analyticsProvider;
    this.dbProvider = dbProvider;
    this.repoUserFieldsProvider = repoUserFieldsProvider;
  }

  public static f4.g_2<ActivitySplash> create(c_2<SupportFieldsSource> appStateProvider,
      c_2<CityRepository> apiProvider, c_2<ProfileStore> prefsProvider,
      c_2<FareDto> networkProvider, c_2<AppealPrefs> analyticsProvider,
      c_2<CountrySource> dbProvider, c_2<UserRepository> repoUserFieldsProvider) {
    return new ActivitySplashMembersInjector(appStateProvider, apiProvider, prefsProvider, networkProvider, analyticsProvider, dbProvider, repoUserFieldsProvider);
  }

  @Override
  public void a(ActivitySplash instance) {
    // Each provider is asked once per injection, in this fixed order.
    ActivityBaseMembersInjector.injectRepoClientConfig(instance, appStateProvider.get());
    ActivityBaseMembersInjector.injectCountryRepoLocal(instance, apiProvider.get());
    ActivityBaseMembersInjector.injectRepoLogin(instance, prefsProvider.get());
    ActivityBaseMembersInjector.injectRemoteUtils(instance, networkProvider.get());
    ActivityBaseMembersInjector.injectMessageBus(instance, analyticsProvider.get());
    ActivityBaseMembersInjector.injectCountryRepoRemote(instance, dbProvider.get());
    injectRepoUserFields(instance, repoUserFieldsProvider.get());
  }

  @dagger.internal.k_2("com.garratro.billet.clientv2.ActivitySplash.repoUserFields")
  public static void injectRepoUserFields(ActivitySplash instance, UserRepository repoUserFields) {
    // This is a direct field write, so ActivitySplash.repoUserFields must stay visible to this
    // package.
    instance.repoUserFields = repoUserFields;
  }
}
