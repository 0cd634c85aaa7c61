/*
 * Dagger factory that opens an AppDatabase by handing the application Context to the module's
 * provideAppDatabase method.
 */
package app.di;

import android.content.Context;

import com.garratro.billet.commonlib.dd.data.db.AppDatabase;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
public final class ProvideDatabaseFactory implements Factory<AppDatabase> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  public ProvideDatabaseFactory(ConfigModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // No instance is kept in this class, and each get() calls provideAppDatabase anew. Any
    // single-instance behaviour for the recorded Singleton scope is left to whatever holds this
    // factory.
    return provideDatabase(module, contextProvider.get());
  }

  public static ProvideDatabaseFactory create(ConfigModule module,
      Provider<Context> contextProvider) {
    return new ProvideDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase provideDatabase(ConfigModule instance, Context context) {
    // A null database from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(context));
  }
}
