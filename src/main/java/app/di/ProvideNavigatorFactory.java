/*
 * Dagger factory that yields an AppealRepository from the module's provideTimeUtils. That method
 * takes no arguments, so the factory holds only the module.
 */
package app.di;

import appeal.AppealRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No qualifier is recorded because there is no dependency to qualify.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ProvideNavigatorFactory implements Factory<AppealRepository> {
  private final ConfigModule module;

  public ProvideNavigatorFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public AppealRepository get() {
    // Each get() calls provideTimeUtils again; a null result throws NullPointerException.
    return provideNavigator(module);
  }

  public static ProvideNavigatorFactory create(ConfigModule module) {
    return new ProvideNavigatorFactory(module);
  }

  public static AppealRepository provideNavigator(ConfigModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTimeUtils());
  }
}
