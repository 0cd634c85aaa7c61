/*
 * A Dagger factory for ChecklistRepo that holds seven providers, the most of any factory here.
 * Each get reads the connectivity checker, app settings, user preferences, checklist API,
 * SearchHistory, DriverSummaryRepo and AppealApi, in that order, and passes them to
 * ChecklistModule.INSTANCE.provideChecklistRepository through the static provideInstance. Unlike
 * the accounts and binary repository factories, it also needs UserPreferences, a DriverSummaryRepo
 * and an AppealApi, so all three must be injectable before a checklist repository can be built.
 */
package com.garratro.billet.commonlib.dd.data.checklist;

import appeal.AppealApi;
import appeal.ConnectivityChecker;
import checklist.ChecklistRepo;
import app.data.AppSettings;
import app.data.SearchHistory;
import app.data.UserPreferences;
import app.shift.DriverSummaryRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChecklistRepositoryFactory implements Factory<ChecklistRepo> {
  private final javax.inject.Provider<ConnectivityChecker> connectivityProvider;

  private final javax.inject.Provider<AppSettings> configProvider;

  /**
   * These user preferences are kept apart from the AppSettings given through configProvider, and
   * the module receives both.
   */
  private final javax.inject.Provider<UserPreferences> settingsProvider;

  /**
   * Its type is the one that ChecklistApiServiceFactory returns.
   */
  private final javax.inject.Provider<ChecklistModule.ChecklistApi> apiServiceProvider;

  private final javax.inject.Provider<SearchHistory> credsRepoProvider;

  /**
   * This supplies the DriverSummaryRepo passed as the module's sixth argument.
   */
  private final javax.inject.Provider<DriverSummaryRepo> repoSummariesProvider;

  /**
   * This supplies the AppealApi passed as the module's last argument.
   */
  private final javax.inject.Provider<AppealApi> remoteUtilsProvider;

  public ChecklistRepositoryFactory(javax.inject.Provider<ConnectivityChecker> connectivityProvider,
      javax.inject.Provider<AppSettings> configProvider, javax.inject.Provider<UserPreferences> settingsProvider,
      javax.inject.Provider<ChecklistModule.ChecklistApi> apiServiceProvider,
      javax.inject.Provider<SearchHistory> credsRepoProvider,
      javax.inject.Provider<DriverSummaryRepo> repoSummariesProvider,
      javax.inject.Provider<AppealApi> remoteUtilsProvider) {
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.repoSummariesProvider = repoSummariesProvider;
    this.remoteUtilsProvider = remoteUtilsProvider;
  }

  @Override
  public ChecklistRepo get() {
    // Seven provider reads happen per call, nothing is cached, and any provider that throws stops
    // the repository from being built.
    return provideInstance(connectivityProvider.get(), configProvider.get(), settingsProvider.get(), apiServiceProvider.get(), credsRepoProvider.get(), repoSummariesProvider.get(), remoteUtilsProvider.get());
  }

  public static ChecklistRepositoryFactory create(
      javax.inject.Provider<ConnectivityChecker> connectivityProvider,
      javax.inject.Provider<AppSettings> configProvider, javax.inject.Provider<UserPreferences> settingsProvider,
      javax.inject.Provider<ChecklistModule.ChecklistApi> apiServiceProvider,
      javax.inject.Provider<SearchHistory> credsRepoProvider,
      javax.inject.Provider<DriverSummaryRepo> repoSummariesProvider,
      javax.inject.Provider<AppealApi> remoteUtilsProvider) {
    // A static counterpart of the constructor that takes the seven providers in the same order.
    return new ChecklistRepositoryFactory(connectivityProvider, configProvider, settingsProvider, apiServiceProvider, credsRepoProvider, repoSummariesProvider, remoteUtilsProvider);
  }

  public static ChecklistRepo provideInstance(ConnectivityChecker connectivity, AppSettings config,
      UserPreferences settings, ChecklistModule.ChecklistApi apiService, SearchHistory credsRepo,
      DriverSummaryRepo repoSummaries, AppealApi remoteUtils) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException instead of
    // injecting null.
    return Preconditions.checkNotNullFromProvides(ChecklistModule.INSTANCE.provideChecklistRepository(connectivity, config, settings, apiService, credsRepo, repoSummaries, remoteUtils));
  }
}
