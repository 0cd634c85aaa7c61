package com.garratro.billet.commonlib.dd.data.checklist;

import appeal.AppealApi;
import appeal.ConnectivityChecker;
import checklist.ChecklistRepo;
import app.data.AppSettings;
import app.data.SearchHistory;
import app.data.UserPreferences;
import app.shift.DriverSummaryRepo;

import dagger.internal.h_2;
import dagger.internal.s_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

@dagger.internal.e_2
@w_2
@x_2
public final class ChecklistRepositoryFactory implements h_2<ChecklistRepo> {
  private final P4.c_2<ConnectivityChecker> connectivityProvider;

  private final P4.c_2<AppSettings> configProvider;

  private final P4.c_2<UserPreferences> settingsProvider;

  private final P4.c_2<ChecklistModule2.ChecklistApi> apiServiceProvider;

  private final P4.c_2<SearchHistory> credsRepoProvider;

  private final P4.c_2<DriverSummaryRepo> repoSummariesProvider;

  private final P4.c_2<AppealApi> remoteUtilsProvider;

  public ChecklistRepositoryFactory(P4.c_2<ConnectivityChecker> connectivityProvider,
      P4.c_2<AppSettings> configProvider, P4.c_2<UserPreferences> settingsProvider,
      P4.c_2<ChecklistModule2.ChecklistApi> apiServiceProvider,
      P4.c_2<SearchHistory> credsRepoProvider,
      P4.c_2<DriverSummaryRepo> repoSummariesProvider,
      P4.c_2<AppealApi> remoteUtilsProvider) {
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
    // Each call resolves all seven providers again and calls the module again; this class keeps no
    // instance.
    return provideInstance(connectivityProvider.get(), configProvider.get(), settingsProvider.get(), apiServiceProvider.get(), credsRepoProvider.get(), repoSummariesProvider.get(), remoteUtilsProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor.
   */
  public static ChecklistRepositoryFactory create(
      P4.c_2<ConnectivityChecker> connectivityProvider,
      P4.c_2<AppSettings> configProvider, P4.c_2<UserPreferences> settingsProvider,
      P4.c_2<ChecklistModule2.ChecklistApi> apiServiceProvider,
      P4.c_2<SearchHistory> credsRepoProvider,
      P4.c_2<DriverSummaryRepo> repoSummariesProvider,
      P4.c_2<AppealApi> remoteUtilsProvider) {
    return new ChecklistRepositoryFactory(connectivityProvider, configProvider, settingsProvider, apiServiceProvider, credsRepoProvider, repoSummariesProvider, remoteUtilsProvider);
  }

  /**
   * Passes the arguments to provideChecklistRepository in the same order, so it can be used
   * without providers.
   */
  public static ChecklistRepo provideInstance(ConnectivityChecker connectivity, AppSettings config,
      UserPreferences settings, ChecklistModule2.ChecklistApi apiService, SearchHistory credsRepo,
      DriverSummaryRepo repoSummaries, AppealApi remoteUtils) {
    return s_2.f(ChecklistModule2.INSTANCE.provideChecklistRepository(connectivity, config, settings, apiService, credsRepo, repoSummaries, remoteUtils));
  }
}
