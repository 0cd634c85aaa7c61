package com.garratro.billet.commonlib.dd.data.binary;

import binary.BinaryRepoLocal;

import com.garratro.billet.commonlib.dd.data.db.AppDatabase;

import dagger.internal.s_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

@dagger.internal.e_2
@w_2
@x_2
public final class BinaryDaoFactory implements dagger.internal.h_2<BinaryRepoLocal> {
  private final P4.c_2<AppDatabase> appDatabaseProvider;

  public BinaryDaoFactory(P4.c_2<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public BinaryRepoLocal get() {
    // Each call resolves the database provider and asks the module again.
    return provideInstance(appDatabaseProvider.get());
  }

  public static BinaryDaoFactory create(P4.c_2<AppDatabase> appDatabaseProvider) {
    return new BinaryDaoFactory(appDatabaseProvider);
  }

  public static BinaryRepoLocal provideInstance(AppDatabase appDatabase) {
    return s_2.f(BinaryModule.INSTANCE.provideBinaryRepoLocal(appDatabase));
  }
}
