/*
 * Copies its dependencies into a FragmentMain. A caller builds the injector once through
 * create(...) or the constructor, passing one Provider per field, and then calls
 * injectMembers(...) on each instance. That method asks every provider for a value and passes it
 * to a static setter, which assigns the matching field. The setters need no injector, so code that
 * already holds a value can set one field by calling its setter alone.
 */
package com.garratro.billet.clientv2;

import javax.inject.Provider;

import accounts.AccountsRepository;

import appeal.AppealPrefs;

import binary.BinaryRepository;

import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository;

import dagger.internal.DaggerGenerated;

import dagger.internal.InjectedFieldSignature;

import dagger.internal.QualifierMetadata;

import app.data.AppSettings;

import app.data.CountrySource;

import app.data.HostRepo;

import app.data.SearchHistory;

import app.data.SupportFieldsSource;

import app.data.UserPreferences;

import dagger.MembersInjector;

import app.news.NewsApi;

import app.nfc.tag.NfcTagStore;

import app.user.UserRepository;

/**
 * Fills the thirteen dependency fields of a FragmentMain instance. Each field below supplies
 * exactly one of them, and every one is read each time injectMembers(...) runs.
 */
@DaggerGenerated
@QualifierMetadata
public final class FragmentMainMembersInjector implements MembersInjector<FragmentMain> {
  /**
   * Each provider is named after the FragmentMain field it fills, not after the type it yields.
   * For example, countriesRepo yields a CountrySource for FragmentMain.countriesRepo.
   */
  private final Provider<CountrySource> countriesRepo;

  private final Provider<UserPreferences> settings;

  private final Provider<AppSettings> configuration;

  private final Provider<NewsApi> repoNews;

  private final Provider<SearchHistory> credsRepo;

  private final Provider<HostRepo> hostsRepo;

  /**
   * Yields an AppealPrefs. The name messageBus comes from the target field, which must accept that
   * type.
   */
  private final Provider<AppealPrefs> messageBus;

  private final Provider<PurchasedSubscriptionRepository> repoFares;

  private final Provider<NfcTagStore> repoTags;

  private final Provider<AccountsRepository> repoAccounts;

  private final Provider<BinaryRepository> repoBinary;

  /**
   * Yields a SupportFieldsSource for the repoConfig field; AppSettings, a different type, goes to
   * configuration.
   */
  private final Provider<SupportFieldsSource> repoConfig;

  private final Provider<UserRepository> repoUser;

  /**
   * Arguments are stored as given, with no null checks. A null argument only fails later, when
   * injectMembers(...) calls get() on it.
   */
  public FragmentMainMembersInjector(
      Provider<CountrySource> countriesRepo, Provider<UserPreferences> settings,
      Provider<AppSettings> configuration, Provider<NewsApi> repoNews,
      Provider<SearchHistory> credsRepo, Provider<HostRepo> hostsRepo,
      Provider<AppealPrefs> messageBus, Provider<PurchasedSubscriptionRepository> repoFares,
      Provider<NfcTagStore> repoTags, Provider<AccountsRepository> repoAccounts,
      Provider<BinaryRepository> repoBinary, Provider<SupportFieldsSource> repoConfig,
      Provider<UserRepository> repoUser) {
    // The order of these assignments has no effect on injection; only the call order in
    // injectMembers(...) decides when each provider's get() runs.
    this.countriesRepo = countriesRepo;
    this.settings = settings;
    this.configuration = configuration;
    this.repoNews = repoNews;
    this.credsRepo = credsRepo;
    this.hostsRepo = hostsRepo;
    this.messageBus = messageBus;
    this.repoFares = repoFares;
    this.repoTags = repoTags;
    this.repoAccounts = repoAccounts;
    this.repoBinary = repoBinary;
    this.repoConfig = repoConfig;
    this.repoUser = repoUser;
  }

  /**
   * Takes the same arguments in the same order as the constructor. Every provider here has a
   * distinct type argument, so passing two of them in swapped positions fails to compile instead
   * of crossing fields.
   */
  public static MembersInjector<FragmentMain> create(
      Provider<CountrySource> countriesRepo, Provider<UserPreferences> settings,
      Provider<AppSettings> configuration, Provider<NewsApi> repoNews,
      Provider<SearchHistory> credsRepo, Provider<HostRepo> hostsRepo,
      Provider<AppealPrefs> messageBus, Provider<PurchasedSubscriptionRepository> repoFares,
      Provider<NfcTagStore> repoTags, Provider<AccountsRepository> repoAccounts,
      Provider<BinaryRepository> repoBinary, Provider<SupportFieldsSource> repoConfig,
      Provider<UserRepository> repoUser) {
    return new FragmentMainMembersInjector(countriesRepo, settings, configuration, repoNews, credsRepo, hostsRepo, messageBus, repoFares, repoTags, repoAccounts, repoBinary, repoConfig, repoUser);
  }

  /**
   * Fields are written one at a time in the order below. If a get() throws, the fields before it
   * are already set and the rest keep their previous values.
   */
  @Override
  public void injectMembers(FragmentMain instance) {
    // get() is called on every injection, so whether two FragmentMain instances share a dependency
    // depends on the provider, not on this class.
    injectCountriesRepo(instance, countriesRepo.get());
    injectSettings(instance, settings.get());
    injectConfiguration(instance, configuration.get());
    injectRepoNews(instance, repoNews.get());
    injectCredsRepo(instance, credsRepo.get());
    injectHostsRepo(instance, hostsRepo.get());
    injectMessageBus(instance, messageBus.get());
    injectRepoFares(instance, repoFares.get());
    injectRepoTags(instance, repoTags.get());
    injectRepoAccounts(instance, repoAccounts.get());
    injectRepoBinary(instance, repoBinary.get());
    injectRepoConfig(instance, repoConfig.get());
    // repoUser is written last, so its provider runs after all twelve others.
    injectRepoUser(instance, repoUser.get());
  }

  /**
   * The annotation string names the field this setter writes, so a renamed field needs both the
   * string and the assignment changed. The field must also stay visible from this package.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentMain.countriesRepo")
  public static void injectCountriesRepo(FragmentMain instance, CountrySource countriesRepo) {
    // Plain assignment with no null check: passing null clears the field, and a second call
    // replaces the earlier value.
    instance.countriesRepo = countriesRepo;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentMain.settings")
  public static void injectSettings(FragmentMain instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentMain.configuration")
  public static void injectConfiguration(FragmentMain instance, AppSettings configuration) {
    instance.configuration = configuration;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentMain.repoNews")
  public static void injectRepoNews(FragmentMain instance, NewsApi repoNews) {
    instance.repoNews = repoNews;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentMain.credsRepo")
  public static void injectCredsRepo(FragmentMain instance, SearchHistory credsRepo) {
    instance.credsRepo = credsRepo;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentMain.hostsRepo")
  public static void injectHostsRepo(FragmentMain instance, HostRepo hostsRepo) {
    instance.hostsRepo = hostsRepo;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentMain.messageBus")
  public static void injectMessageBus(FragmentMain instance, AppealPrefs messageBus) {
    instance.messageBus = messageBus;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentMain.repoFares")
  public static void injectRepoFares(FragmentMain instance,
      PurchasedSubscriptionRepository repoFares) {
    instance.repoFares = repoFares;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentMain.repoTags")
  public static void injectRepoTags(FragmentMain instance, NfcTagStore repoTags) {
    instance.repoTags = repoTags;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentMain.repoAccounts")
  public static void injectRepoAccounts(FragmentMain instance, AccountsRepository repoAccounts) {
    instance.repoAccounts = repoAccounts;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentMain.repoBinary")
  public static void injectRepoBinary(FragmentMain instance, BinaryRepository repoBinary) {
    instance.repoBinary = repoBinary;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentMain.repoConfig")
  public static void injectRepoConfig(FragmentMain instance, SupportFieldsSource repoConfig) {
    instance.repoConfig = repoConfig;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.FragmentMain.repoUser")
  public static void injectRepoUser(FragmentMain instance, UserRepository repoUser) {
    // Like every setter here, this one touches only its own field, so calling it alone leaves the
    // other twelve unchanged.
    instance.repoUser = repoUser;
  }
}
