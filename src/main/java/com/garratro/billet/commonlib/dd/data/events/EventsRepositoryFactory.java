/*
 * Builds the EventsRepository for Dagger from five providers. get() resolves every provider on
 * each call, in a fixed order. It passes the instances to EventsModule.provideEventsRepository
 * through the static provideRepository, which also serves callers that already hold the instances.
 */
package com.garratro.billet.commonlib.dd.data.events;

import appeal.ConnectivityChecker;
import app.data.AppSettings;
import app.data.SearchHistory;
import app.data.UserPreferences;
import events.EventsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EventsRepositoryFactory implements Factory<EventsRepository> {
  private final Provider<ConnectivityChecker> connectivityProvider;

  private final Provider<AppSettings> configProvider;

  private final Provider<UserPreferences> settingsProvider;

  private final Provider<EventsModule.EventApiService> apiServiceProvider;

  /**
   * The field is typed SearchHistory despite its name. Its value fills the last parameter of
   * provideEventsRepository.
   */
  private final Provider<SearchHistory> credsRepoProvider;

  public EventsRepositoryFactory(Provider<ConnectivityChecker> connectivityProvider,
      Provider<AppSettings> configProvider, Provider<UserPreferences> settingsProvider,
      Provider<EventsModule.EventApiService> apiServiceProvider,
      Provider<SearchHistory> credsRepoProvider) {
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.credsRepoProvider = credsRepoProvider;
  }

  @Override
  public EventsRepository get() {
    // The arguments follow provideRepository's parameter order. Each get() asks every provider
    // again, so the repository receives whatever instances the providers return at that moment.
    return provideRepository(connectivityProvider.get(), configProvider.get(), settingsProvider.get(), apiServiceProvider.get(), credsRepoProvider.get());
  }

  public static EventsRepositoryFactory create(
      Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider,
      Provider<UserPreferences> settingsProvider,
      Provider<EventsModule.EventApiService> apiServiceProvider,
      Provider<SearchHistory> credsRepoProvider) {
    return new EventsRepositoryFactory(connectivityProvider, configProvider, settingsProvider, apiServiceProvider, credsRepoProvider);
  }

  /**
   * Both get() and callers that build the repository directly use this method. A null from the
   * module is turned into a NullPointerException by checkNotNullFromProvides.
   */
  public static EventsRepository provideRepository(ConnectivityChecker connectivity,
      AppSettings config, UserPreferences settings, EventsModule.EventApiService apiService,
      SearchHistory credsRepo) {
    return Preconditions.checkNotNullFromProvides(EventsModule.INSTANCE.provideEventsRepository(connectivity, config, settings, apiService, credsRepo));
  }
}
