/*
 * Dagger members injector that fills seven fields of a FragmentCheckToken from providers held by
 * this object. create() or the constructor stores one Provider per field. Each injectMembers call
 * asks every provider for a value and passes it to the matching static inject method, which
 * assigns the field directly. The fields are written in a fixed order: tokenRemote, repoLoginData,
 * credsRepo, settings, repoUserFields, repoCountries, repoFields. The static inject methods are
 * public, so each can set one field without an injector instance.
 */
package com.garratro.billet.commonlib;

import javax.inject.Provider;

import app.data.CityRepository;
import app.data.ProfileStore;
import app.data.SearchHistory;
import app.data.SupportFieldsSource;
import app.data.UserPreferences;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import app.token.RepoToken;

import app.user.UserRepository;

@QualifierMetadata
@DaggerGenerated
public final class FragmentCheckToken_MembersInjector implements MembersInjector<FragmentCheckToken> {
  /**
   * Read once per injectMembers call; whether get() hands back a shared or a new RepoToken depends
   * on how that binding is scoped, not on this class.
   */
  private final Provider<RepoToken> tokenRemoteProvider;

  private final Provider<ProfileStore> repoLoginDataProvider;

  private final Provider<SearchHistory> credsRepoProvider;

  private final Provider<UserPreferences> settingsProvider;

  private final Provider<UserRepository> repoUserFieldsProvider;

  private final Provider<CityRepository> repoCountriesProvider;

  private final Provider<SupportFieldsSource> repoFieldsProvider;

  /**
   * Only stores the providers. No get() runs here; every provider is read later, each time injectMembers(...)
   * injects an instance.
   */
  public FragmentCheckToken_MembersInjector(Provider<RepoToken> tokenRemoteProvider,
      Provider<ProfileStore> repoLoginDataProvider, Provider<SearchHistory> credsRepoProvider,
      Provider<UserPreferences> settingsProvider, Provider<UserRepository> repoUserFieldsProvider,
      Provider<CityRepository> repoCountriesProvider,
      Provider<SupportFieldsSource> repoFieldsProvider) {
    this.tokenRemoteProvider = tokenRemoteProvider;
    this.repoLoginDataProvider = repoLoginDataProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.settingsProvider = settingsProvider;
    this.repoUserFieldsProvider = repoUserFieldsProvider;
    this.repoCountriesProvider = repoCountriesProvider;
    this.repoFieldsProvider = repoFieldsProvider;
  }

  /**
   * Static factory equal to calling the constructor. It checks nothing, so a null provider fails
   * only later, with a NullPointerException, when injectMembers calls get() on it.
   */
  public static MembersInjector<FragmentCheckToken> create(
      Provider<RepoToken> tokenRemoteProvider, Provider<ProfileStore> repoLoginDataProvider,
      Provider<SearchHistory> credsRepoProvider, Provider<UserPreferences> settingsProvider,
      Provider<UserRepository> repoUserFieldsProvider,
      Provider<CityRepository> repoCountriesProvider,
      Provider<SupportFieldsSource> repoFieldsProvider) {
    return new FragmentCheckToken_MembersInjector(tokenRemoteProvider, repoLoginDataProvider, credsRepoProvider, settingsProvider, repoUserFieldsProvider, repoCountriesProvider, repoFieldsProvider);
  }

  /**
   * The annotation records the target field by its fully qualified name. The assignment writes the
   * field from another class, so FragmentCheckToken.credsRepo must not be private; the same holds
   * for the other six inject methods.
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

  @Override
  public void injectMembers(FragmentCheckToken instance) {
    // Every call fetches all seven values again and overwrites the fields, so injecting one
    // instance twice replaces what the first call set. If a provider throws, the fields assigned
    // before it keep their new values and the later ones stay unchanged.
    injectTokenRemote(instance, tokenRemoteProvider.get());
    injectRepoLoginData(instance, repoLoginDataProvider.get());
    injectCredsRepo(instance, credsRepoProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectRepoUserFields(instance, repoUserFieldsProvider.get());
    injectRepoCountries(instance, repoCountriesProvider.get());
    injectRepoFields(instance, repoFieldsProvider.get());
  }
}
