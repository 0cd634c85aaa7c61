package com.garratro.billet.commonlib;

import P4.c_2;

import app.data.CityRepository;
import app.data.ProfileStore;
import app.data.SearchHistory;
import app.data.SupportFieldsSource;
import app.data.UserPreferences;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

import token.RepoToken;

import userfields.UserRepository;

/**
 * Fills seven fields of a FragmentCheckToken from the providers given at construction. Each field
 * is assigned directly, so those fields must stay non-private and reachable from this package.
 */
@w_2
@e_2
public final class FragmentCheckToken_MembersInjector implements g_2<FragmentCheckToken> {
  private final c_2<RepoToken> tokenRemoteProvider;

  private final c_2<ProfileStore> repoLoginDataProvider;

  private final c_2<SearchHistory> credsRepoProvider;

  private final c_2<UserPreferences> settingsProvider;

  private final c_2<UserRepository> repoUserFieldsProvider;

  private final c_2<CityRepository> repoCountriesProvider;

  private final c_2<SupportFieldsSource> repoFieldsProvider;

  /**
   * Only stores the providers. No get() runs here; every provider is read later, each time a(...)
   * injects an instance.
   */
  public FragmentCheckToken_MembersInjector(c_2<RepoToken> tokenRemoteProvider,
      c_2<ProfileStore> repoLoginDataProvider, c_2<SearchHistory> credsRepoProvider,
      c_2<UserPreferences> settingsProvider, c_2<UserRepository> repoUserFieldsProvider,
      c_2<CityRepository> repoCountriesProvider,
      c_2<SupportFieldsSource> repoFieldsProvider) {
    this.tokenRemoteProvider = tokenRemoteProvider;
    this.repoLoginDataProvider = repoLoginDataProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.settingsProvider = settingsProvider;
    this.repoUserFieldsProvider = repoUserFieldsProvider;
    this.repoCountriesProvider = repoCountriesProvider;
    this.repoFieldsProvider = repoFieldsProvider;
  }

  /**
   * Takes the same seven providers in the same order as the constructor and adds no other logic.
   */
  public static g_2<FragmentCheckToken> create(
      c_2<RepoToken> tokenRemoteProvider, c_2<ProfileStore> repoLoginDataProvider,
      c_2<SearchHistory> credsRepoProvider, c_2<UserPreferences> settingsProvider,
      c_2<UserRepository> repoUserFieldsProvider,
      c_2<CityRepository> repoCountriesProvider,
      c_2<SupportFieldsSource> repoFieldsProvider) {
    return new FragmentCheckToken_MembersInjector(tokenRemoteProvider, repoLoginDataProvider, credsRepoProvider, settingsProvider, repoUserFieldsProvider, repoCountriesProvider, repoFieldsProvider);
  }

  /**
   * Each static inject method writes its one field with no check, so a null argument is stored as
   * is. The signature string must keep naming the field the method writes.
   */
  @InjectedFieldSignature("com.garratro.billet.commonlib.FragmentCheckToken.credsRepo")
  public static void injectCredsRepo(FragmentCheckToken instance, SearchHistory credsRepo) {
    instance.credsRepo = credsRepo;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.FragmentCheckToken.repoCountries")
  public static void injectRepoCountries(FragmentCheckToken instance, CityRepository repoCountries) {
    instance.repoCountries = repoCountries;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.FragmentCheckToken.repoFields")
  public static void injectRepoFields(FragmentCheckToken instance, SupportFieldsSource repoFields) {
    instance.repoFields = repoFields;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.FragmentCheckToken.repoLoginData")
  public static void injectRepoLoginData(FragmentCheckToken instance, ProfileStore repoLoginData) {
    instance.repoLoginData = repoLoginData;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.FragmentCheckToken.repoUserFields")
  public static void injectRepoUserFields(FragmentCheckToken instance,
      UserRepository repoUserFields) {
    instance.repoUserFields = repoUserFields;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.FragmentCheckToken.settings")
  public static void injectSettings(FragmentCheckToken instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @InjectedFieldSignature("com.garratro.billet.commonlib.FragmentCheckToken.tokenRemote")
  public static void injectTokenRemote(FragmentCheckToken instance, RepoToken tokenRemote) {
    instance.tokenRemote = tokenRemote;
  }

  /**
   * Calls get() on every provider anew for each instance. Calling it twice on one fragment
   * replaces all seven fields with whatever the providers return the second time.
   */
  @Override
  public void a(FragmentCheckToken instance) {
    injectTokenRemote(instance, tokenRemoteProvider.get());
    injectRepoLoginData(instance, repoLoginDataProvider.get());
    injectCredsRepo(instance, credsRepoProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectRepoUserFields(instance, repoUserFieldsProvider.get());
    injectRepoCountries(instance, repoCountriesProvider.get());
    injectRepoFields(instance, repoFieldsProvider.get());
  }
}
