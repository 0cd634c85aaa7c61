/*
 * Supplies a LocalNewsRepo by passing an AppDatabase and UserPreferences from their providers to
 * NewsRepositoryModule.INSTANCE.provideReadNewsRepository. Both providers are asked on every
 * get(), so this factory caches nothing. The static provideNewsLocalDataSource wraps the module
 * call in Preconditions.checkNotNullFromProvides, turning a null result into a
 * NullPointerException.
 */
package com.garratro.billet.commonlib.dd.data.news;

import app.data.UserPreferences;
import com.garratro.billet.commonlib.dd.data.db.AppDatabase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.news.LocalNewsRepo;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NewsLocalDataSourceFactory implements Factory<LocalNewsRepo> {
  private final javax.inject.Provider<AppDatabase> appDbProvider;

  private final javax.inject.Provider<UserPreferences> settingsProvider;

  public NewsLocalDataSourceFactory(javax.inject.Provider<AppDatabase> appDbProvider,
      javax.inject.Provider<UserPreferences> settingsProvider) {
    this.appDbProvider = appDbProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LocalNewsRepo get() {
    // The database provider is called first, then the preferences provider, matching the module
    // method's parameter order.
    return provideNewsLocalDataSource(appDbProvider.get(), settingsProvider.get());
  }

  public static NewsLocalDataSourceFactory create(javax.inject.Provider<AppDatabase> appDbProvider,
      javax.inject.Provider<UserPreferences> settingsProvider) {
    return new NewsLocalDataSourceFactory(appDbProvider, settingsProvider);
  }

  public static LocalNewsRepo provideNewsLocalDataSource(AppDatabase appDb,
      UserPreferences settings) {
    return Preconditions.checkNotNullFromProvides(NewsRepositoryModule.INSTANCE.provideReadNewsRepository(appDb, settings));
  }
}
