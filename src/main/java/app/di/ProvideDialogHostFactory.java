/*
 * Dagger factory that yields AppealPrefs by passing an AppSettings instance to the module's
 * provideFormatter, making it depend on the AppSettings binding.
 */
package app.di;

import app.data.AppSettings;
import appeal.AppealPrefs;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ProvideDialogHostFactory implements Factory<AppealPrefs> {
  private final ConfigModule module;

  private final Provider<AppSettings> configProvider;

  public ProvideDialogHostFactory(ConfigModule module, Provider<AppSettings> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public AppealPrefs get() {
    // When AppSettings comes from provideAppConfig, resolving configProvider in turn needs a
    // Context and a UserPreferences before provideFormatter can run.
    return provideDialogHost(module, configProvider.get());
  }

  public static ProvideDialogHostFactory create(ConfigModule module,
      Provider<AppSettings> configProvider) {
    return new ProvideDialogHostFactory(module, configProvider);
  }

  public static AppealPrefs provideDialogHost(ConfigModule instance, AppSettings config) {
    // A null from provideFormatter fails at once with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFormatter(config));
  }
}
