/*
 * A Dagger factory that turns the AppDatabase into the local binary store, BinaryRepoLocal,
 * through BinaryModule.INSTANCE.provideBinaryRepoLocal. get reads the database provider on every
 * call and defers to provideInstance.
 */
package com.garratro.billet.commonlib.dd.data.binary;

import app.binary.BinaryRepoLocal;

import com.garratro.billet.commonlib.dd.data.db.AppDatabase;

import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BinaryDaoFactory implements dagger.internal.Factory<BinaryRepoLocal> {
  private final javax.inject.Provider<AppDatabase> appDatabaseProvider;

  public BinaryDaoFactory(javax.inject.Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public BinaryRepoLocal get() {
    return provideInstance(appDatabaseProvider.get());
  }

  public static BinaryDaoFactory create(javax.inject.Provider<AppDatabase> appDatabaseProvider) {
    return new BinaryDaoFactory(appDatabaseProvider);
  }

  public static BinaryRepoLocal provideInstance(AppDatabase appDatabase) {
    // A null from the module fails fast with NullPointerException through
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(BinaryModule.INSTANCE.provideBinaryRepoLocal(appDatabase));
  }
}
