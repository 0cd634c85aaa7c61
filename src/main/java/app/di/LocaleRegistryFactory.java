/*
 * Dagger factory that builds a LocaleRegistry from AppSettings alone, through
 * RepositoryModule.provideStorageRepository. get() reads the settings provider once per call, and
 * with no scope recorded each call reaches the module again.
 */
package app.di;

import app.data.AppSettings;
import app.data.LocaleRegistry;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LocaleRegistryFactory implements Factory<LocaleRegistry> {
  private final Provider<AppSettings> configProvider;

  public LocaleRegistryFactory(Provider<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public LocaleRegistry get() {
    return provideLocaleRegistry(configProvider.get());
  }

  public static LocaleRegistryFactory create(Provider<AppSettings> configProvider) {
    return new LocaleRegistryFactory(configProvider);
  }

  public static LocaleRegistry provideLocaleRegistry(AppSettings config) {
    // A null return from provideStorageRepository throws here, so callers of get() never receive
    // null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideStorageRepository(config));
  }
}
