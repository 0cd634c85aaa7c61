/*
 * Fills six fields of an ActivityBase with objects taken from six Providers. The constructor and
 * create only store the providers. Nothing is fetched until injectMembers runs. injectMembers then
 * calls get() on each provider in a fixed order and hands each result to a static inject helper.
 * Each helper writes exactly one field of the instance. The helpers are public and static, so a
 * single field can also be set on its own without building the whole injector.
 */
package com.garratro.billet.commonlib;

import appeal.AppealApi;
import appeal.AppealPrefs;

import app.data.CityRepository;
import app.data.CountrySource;
import app.data.ProfileStore;
import app.data.SupportFieldsSource;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class ActivityBaseMembersInjector implements MembersInjector<ActivityBase> {
  /**
   * Each provider feeds exactly one field of ActivityBase, paired by position in the constructor
   * and in injectMembers, not by the provider's name.
   */
  private final Provider<SupportFieldsSource> repoClientConfigProvider;

  private final Provider<CityRepository> countryRepoLocalProvider;

  private final Provider<ProfileStore> repoLoginProvider;

  private final Provider<AppealApi> remoteUtilsProvider;

  private final Provider<AppealPrefs> messageBusProvider;

  private final Provider<CountrySource> countryRepoRemoteProvider;

  public ActivityBaseMembersInjector(Provider<SupportFieldsSource> repoClientConfigProvider,
      Provider<CityRepository> countryRepoLocalProvider, Provider<ProfileStore> repoLoginProvider,
      Provider<AppealApi> remoteUtilsProvider, Provider<AppealPrefs> messageBusProvider,
      Provider<CountrySource> countryRepoRemoteProvider) {
    this.repoClientConfigProvider = repoClientConfigProvider;
    this.countryRepoLocalProvider = countryRepoLocalProvider;
    this.repoLoginProvider = repoLoginProvider;
    this.remoteUtilsProvider = remoteUtilsProvider;
    this.messageBusProvider = messageBusProvider;
    this.countryRepoRemoteProvider = countryRepoRemoteProvider;
  }

  /**
   * Does the same as the constructor: every call returns a new injector over the given providers,
   * and none of them is cached here.
   */
  public static MembersInjector<ActivityBase> create(
      Provider<SupportFieldsSource> repoClientConfigProvider,
      Provider<CityRepository> countryRepoLocalProvider,
      Provider<ProfileStore> repoLoginProvider,
      Provider<AppealApi> remoteUtilsProvider,
      Provider<AppealPrefs> messageBusProvider,
      Provider<CountrySource> countryRepoRemoteProvider) {
    return new ActivityBaseMembersInjector(repoClientConfigProvider, countryRepoLocalProvider, repoLoginProvider, remoteUtilsProvider, messageBusProvider, countryRepoRemoteProvider);
  }

  @Override
  public void injectMembers(ActivityBase instance) {
    // Every call to injectMembers calls get() again on all six providers. Whether two instances
    // receive shared or separate objects therefore depends on how those providers are bound, not
    // on this class.
    injectRepoClientConfig(instance, repoClientConfigProvider.get());
    injectCountryRepoLocal(instance, countryRepoLocalProvider.get());
    injectRepoLogin(instance, repoLoginProvider.get());
    injectRemoteUtils(instance, remoteUtilsProvider.get());
    injectMessageBus(instance, messageBusProvider.get());
    injectCountryRepoRemote(instance, countryRepoRemoteProvider.get());
  }

  /**
   * The annotation records the target field by its full name. The helper assigns it directly, with
   * no null check, so whatever the provider returned, null included, is stored as is. This
   * requires the field to be visible from this package.
   */
  @InjectedFieldSignature("com.garratro.billet.commonlib.ActivityBase.repoClientConfig")
  public static void injectRepoClientConfig(ActivityBase instance,
      SupportFieldsSource repoClientConfig) {
    instance.repoClientConfig = repoClientConfig;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.ActivityBase.countryRepoLocal")
  public static void injectCountryRepoLocal(ActivityBase instance,
      CityRepository countryRepoLocal) {
    instance.countryRepoLocal = countryRepoLocal;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.ActivityBase.repoLogin")
  public static void injectRepoLogin(ActivityBase instance, ProfileStore repoLogin) {
    instance.repoLogin = repoLogin;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.ActivityBase.remoteUtils")
  public static void injectRemoteUtils(ActivityBase instance, AppealApi remoteUtils) {
    instance.remoteUtils = remoteUtils;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.ActivityBase.messageBus")
  public static void injectMessageBus(ActivityBase instance, AppealPrefs messageBus) {
    instance.messageBus = messageBus;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.ActivityBase.countryRepoRemote")
  public static void injectCountryRepoRemote(ActivityBase instance,
      CountrySource countryRepoRemote) {
    instance.countryRepoRemote = countryRepoRemote;
  }
}
