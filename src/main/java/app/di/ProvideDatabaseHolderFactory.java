/*
 * Dagger factory that derives a CityRepository from an AppDatabase by calling the module's
 * provideConfigDao, so it sits downstream of the database binding.
 */
package app.di;

import com.garratro.billet.commonlib.dd.data.db.AppDatabase;

import app.data.CityRepository;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ProvideDatabaseHolderFactory implements Factory<CityRepository> {
  private final ConfigModule module;

  private final Provider<AppDatabase> appDbProvider;

  public ProvideDatabaseHolderFactory(ConfigModule module, Provider<AppDatabase> appDbProvider) {
    this.module = module;
    this.appDbProvider = appDbProvider;
  }

  @Override
  public CityRepository get() {
    // The database is resolved first through appDbProvider and then passed to the module method,
    // so an exception thrown while building the database surfaces from this call.
    return provideDatabaseHolder(module, appDbProvider.get());
  }

  public static ProvideDatabaseHolderFactory create(ConfigModule module,
      Provider<AppDatabase> appDbProvider) {
    return new ProvideDatabaseHolderFactory(module, appDbProvider);
  }

  public static CityRepository provideDatabaseHolder(ConfigModule instance, AppDatabase appDb) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigDao(appDb));
  }
}
