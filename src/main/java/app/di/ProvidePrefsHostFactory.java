/*
 * Dagger factory that yields a Logger from the module's argument-free provideCountryCityMapper.
 */
package app.di;

import app.logging.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ProvidePrefsHostFactory implements Factory<Logger> {
  private final ConfigModule module;

  public ProvidePrefsHostFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public Logger get() {
    // Only the module is needed, and each call runs provideCountryCityMapper again; no instance is
    // reused inside this class.
    return providePrefsHost(module);
  }

  public static ProvidePrefsHostFactory create(ConfigModule module) {
    return new ProvidePrefsHostFactory(module);
  }

  public static Logger providePrefsHost(ConfigModule instance) {
    // A null Logger from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCountryCityMapper());
  }
}
