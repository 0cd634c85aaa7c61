package com.garratro.billet.clientv2;

import P4.c_2;

import accounts.AccountsRepository;

import appeal.AppealPrefs;

import binary.BinaryRepository;

import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository;

import dagger.internal.e_2;

import dagger.internal.k_2;

import dagger.internal.w_2;

import data.AppSettings;

import app.data.CountrySource;

import app.data.HostRepo;

import app.data.SearchHistory;

import app.data.SupportFieldsSource;

import app.data.UserPreferences;

import app.annotation2.g_2;

import network.NewsApi;

import app.nfc.tag.NfcTagStore;

import user.UserRepository;

/**
 * Fills the thirteen dependency fields of a FragmentMain instance. Each field below supplies
 * exactly one of them, and every one is read each time a(...) runs.
 */
@e_2
@w_2
public final class FragmentMainMembersInjector implements g_2<FragmentMain> {
  private final c_2<CountrySource> countriesRepo;

  private final c_2<UserPreferences> settings;

  private final c_2<AppSettings> configuration;

  private final c_2<NewsApi> repoNews;

  private final c_2<SearchHistory> credsRepo;

  private final c_2<HostRepo> hostsRepo;

  private final c_2<AppealPrefs> messageBus;

  private final c_2<PurchasedSubscriptionRepository> repoFares;

  private final c_2<NfcTagStore> repoTags;

  private final c_2<AccountsRepository> repoAccounts;

  private final c_2<BinaryRepository> repoBinary;

  private final c_2<SupportFieldsSource> repoConfig;

  private final c_2<UserRepository> repoUser;

  /**
   * Arguments are stored as given, with no null checks. A null argument only fails later, when
   * a(...) calls get() on it.
   */
  public FragmentMainMembersInjector(
      c_2<CountrySource> countriesRepo, c_2<UserPreferences> settings,
      c_2<AppSettings> configuration, c_2<NewsApi> repoNews,
      c_2<SearchHistory> credsRepo, c_2<HostRepo> hostsRepo,
      c_2<AppealPrefs> messageBus, c_2<PurchasedSubscriptionRepository> repoFares,
      c_2<NfcTagStore> repoTags, c_2<AccountsRepository> repoAccounts,
      c_2<BinaryRepository> repoBinary, c_2<SupportFieldsSource> repoConfig,
      c_2<UserRepository> repoUser) {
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
   * Takes the same arguments in the same order as the constructor. Every argument has a distinct
   * type, so a mismatched order would not compile.
   */
  public static g_2<FragmentMain> create(
      c_2<CountrySource> countriesRepo, c_2<UserPreferences> settings,
      c_2<AppSettings> configuration, c_2<NewsApi> repoNews,
      c_2<SearchHistory> credsRepo, c_2<HostRepo> hostsRepo,
      c_2<AppealPrefs> messageBus, c_2<PurchasedSubscriptionRepository> repoFares,
      c_2<NfcTagStore> repoTags, c_2<AccountsRepository> repoAccounts,
      c_2<BinaryRepository> repoBinary, c_2<SupportFieldsSource> repoConfig,
      c_2<UserRepository> repoUser) {
    return new FragmentMainMembersInjector(countriesRepo, settings, configuration, repoNews, credsRepo, hostsRepo, messageBus, repoFares, repoTags, repoAccounts, repoBinary, repoConfig, repoUser);
  }

  /**
   * Calls get() on every field once per injected instance and assigns the results in field order.
   * Whether two fragments share an object depends on what each get() returns. A new FragmentMain
   * dependency needs a field, a constructor argument and a line here.
   */
  @Override
  public void a(FragmentMain instance) {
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
    injectRepoUser(instance, repoUser.get());
  }

  /**
   * The string must name the FragmentMain field that this method writes. The static setters assign
   * the fields directly, so those fields must stay visible from this package.
   */
  @k_2("com.garratro.billet.clientv2.FragmentMain.countriesRepo")
  public static void injectCountriesRepo(FragmentMain instance, CountrySource countriesRepo) {
    instance.countriesRepo = countriesRepo;
  }

  @k_2("com.garratro.billet.clientv2.FragmentMain.settings")
  public static void injectSettings(FragmentMain instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @k_2("com.garratro.billet.clientv2.FragmentMain.configuration")
  public static void injectConfiguration(FragmentMain instance, AppSettings configuration) {
    instance.configuration = configuration;
  }

  @k_2("com.garratro.billet.clientv2.FragmentMain.repoNews")
  public static void injectRepoNews(FragmentMain instance, NewsApi repoNews) {
    instance.repoNews = repoNews;
  }

  @k_2("com.garratro.billet.clientv2.FragmentMain.credsRepo")
  public static void injectCredsRepo(FragmentMain instance, SearchHistory credsRepo) {
    instance.credsRepo = credsRepo;
  }

  @k_2("com.garratro.billet.clientv2.FragmentMain.hostsRepo")
  public static void injectHostsRepo(FragmentMain instance, HostRepo hostsRepo) {
    instance.hostsRepo = hostsRepo;
  }

  @k_2("com.garratro.billet.clientv2.FragmentMain.messageBus")
  public static void injectMessageBus(FragmentMain instance, AppealPrefs messageBus) {
    instance.messageBus = messageBus;
  }

  @k_2("com.garratro.billet.clientv2.FragmentMain.repoFares")
  public static void injectRepoFares(FragmentMain instance,
      PurchasedSubscriptionRepository repoFares) {
    instance.repoFares = repoFares;
  }

  @k_2("com.garratro.billet.clientv2.FragmentMain.repoTags")
  public static void injectRepoTags(FragmentMain instance, NfcTagStore repoTags) {
    instance.repoTags = repoTags;
  }

  @k_2("com.garratro.billet.clientv2.FragmentMain.repoAccounts")
  public static void injectRepoAccounts(FragmentMain instance, AccountsRepository repoAccounts) {
    instance.repoAccounts = repoAccounts;
  }

  @k_2("com.garratro.billet.clientv2.FragmentMain.repoBinary")
  public static void injectRepoBinary(FragmentMain instance, BinaryRepository repoBinary) {
    instance.repoBinary = repoBinary;
  }

  @k_2("com.garratro.billet.clientv2.FragmentMain.repoConfig")
  public static void injectRepoConfig(FragmentMain instance, SupportFieldsSource repoConfig) {
    instance.repoConfig = repoConfig;
  }

  @k_2("com.garratro.billet.clientv2.FragmentMain.repoUser")
  public static void injectRepoUser(FragmentMain instance, UserRepository repoUser) {
    instance.repoUser = repoUser;
  }
}
