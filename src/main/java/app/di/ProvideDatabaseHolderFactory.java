package app.di;

import com.garratro.billet.commonlib.dd.data.db.AppDatabase;

import app.data.CityRepository;

import P4.c_2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Derives CityRepository from AppDatabase through provideConfigDao, so resolving it also resolves
 * whatever AppDatabase binding the graph supplies.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ProvideDatabaseHolderFactory implements Factory<CityRepository> {
  private final ConfigModule module;

  private final c_2<AppDatabase> appDbProvider;

  public ProvideDatabaseHolderFactory(ConfigModule module, c_2<AppDatabase> appDbProvider) {
    this.module = module;
    this.appDbProvider = appDbProvider;
  }

  /**
   * The database is fetched from its provider on every call, not held by this factory.
   */
  @Override
  public CityRepository get() {
    return provideDatabaseHolder(module, appDbProvider.get());
  }

  public static ProvideDatabaseHolderFactory create(ConfigModule module,
      c_2<AppDatabase> appDbProvider) {
    return new ProvideDatabaseHolderFactory(module, appDbProvider);
  }

  public static CityRepository provideDatabaseHolder(ConfigModule instance, AppDatabase appDb) {
    return Preconditions.f(instance.provideConfigDao(appDb));
  }
}
