/*
 * Dagger members injector for ActivitySplash. It is built with seven providers, and injectMembers
 * pulls one value from each and writes it into the activity. Six values go through the static
 * inject methods of ActivityBaseMembersInjector. The seventh, a UserRepository, is stored by this
 * class's own injectRepoUserFields. Apart from its providers the injector keeps no state, so one
 * instance can inject any number of activities.
 */
package com.garratro.billet.clientv2;

import appeal.AppealPrefs;
import appeal.AppealApi;

import javax.inject.Provider;

import com.garratro.billet.commonlib.ActivityBaseMembersInjector;

import dagger.internal.DaggerGenerated;

import app.data.CityRepository;
import app.data.CountrySource;
import app.data.ProfileStore;
import app.data.SupportFieldsSource;

import app.user.UserRepository;

@DaggerGenerated
@dagger.internal.QualifierMetadata
public final class ActivitySplashMembersInjector implements dagger.MembersInjector<ActivitySplash> {
  /**
   * The provider field names do not match their types. Go by the injectX call each one feeds in
   * injectMembers().
   */
  private final Provider<SupportFieldsSource> appStateProvider;

  private final Provider<CityRepository> apiProvider;

  private final Provider<ProfileStore> prefsProvider;

  private final Provider<AppealApi> networkProvider;

  private final Provider<AppealPrefs> analyticsProvider;

  private final Provider<CountrySource> dbProvider;

  private final Provider<UserRepository> repoUserFieldsProvider;

  /**
   * Providers are only stored here; none of them is called until injectMembers runs.
   */
  public ActivitySplashMembersInjector(Provider<SupportFieldsSource> appStateProvider,
      Provider<CityRepository> apiProvider, Provider<ProfileStore> prefsProvider,
      Provider<AppealApi> networkProvider, Provider<AppealPrefs> analyticsProvider,
      Provider<CountrySource> dbProvider, Provider<UserRepository> repoUserFieldsProvider) {
    this.appStateProvider = appStateProvider;
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.networkProvider = networkProvider;
    this.analyticsProvider = analyticsProvider;
    this.dbProvider = dbProvider;
    this.repoUserFieldsProvider = repoUserFieldsProvider;
  }

  /**
   * Static factory used instead of the constructor; it wraps the seven providers in a new injector
   * in the same parameter order.
   */
  public static dagger.MembersInjector<ActivitySplash> create(Provider<SupportFieldsSource> appStateProvider,
      Provider<CityRepository> apiProvider, Provider<ProfileStore> prefsProvider,
      Provider<AppealApi> networkProvider, Provider<AppealPrefs> analyticsProvider,
      Provider<CountrySource> dbProvider, Provider<UserRepository> repoUserFieldsProvider) {
    return new ActivitySplashMembersInjector(appStateProvider, apiProvider, prefsProvider, networkProvider, analyticsProvider, dbProvider, repoUserFieldsProvider);
  }

  @Override
  public void injectMembers(ActivitySplash instance) {
    ActivityBaseMembersInjector.injectRepoClientConfig(instance, appStateProvider.get());
    ActivityBaseMembersInjector.injectCountryRepoLocal(instance, apiProvider.get());
    ActivityBaseMembersInjector.injectRepoLogin(instance, prefsProvider.get());
    ActivityBaseMembersInjector.injectRemoteUtils(instance, networkProvider.get());
    ActivityBaseMembersInjector.injectMessageBus(instance, analyticsProvider.get());
    ActivityBaseMembersInjector.injectCountryRepoRemote(instance, dbProvider.get());
    injectRepoUserFields(instance, repoUserFieldsProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.garratro.billet.clientv2.ActivitySplash.repoUserFields")
  public static void injectRepoUserFields(ActivitySplash instance, UserRepository repoUserFields) {
    instance.repoUserFields = repoUserFields;
  }
}
