/*
 * Dagger factory that builds AppSettings from the application Context and a UserPreferences
 * instance through the module's provideAppConfig. That makes this binding depend on whatever binds
 * UserPreferences in the same graph.
 */
package app.di;

import android.content.Context;

import app.data.AppSettings;
import app.data.UserPreferences;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
public final class ProvideConfigFactory implements Factory<AppSettings> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserPreferences> localSettingsProvider;

  public ProvideConfigFactory(ConfigModule module, Provider<Context> contextProvider,
      Provider<UserPreferences> localSettingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localSettingsProvider = localSettingsProvider;
  }

  @Override
  public AppSettings get() {
    // Java evaluates arguments left to right, so the Context is resolved before the
    // UserPreferences. Each call resolves both again and builds a new AppSettings.
    return provideConfig(module, contextProvider.get(), localSettingsProvider.get());
  }

  public static ProvideConfigFactory create(ConfigModule module,
      Provider<Context> contextProvider, Provider<UserPreferences> localSettingsProvider) {
    return new ProvideConfigFactory(module, contextProvider, localSettingsProvider);
  }

  public static AppSettings provideConfig(ConfigModule instance, Context context,
      UserPreferences localSettings) {
    // A null from provideAppConfig becomes a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfig(context, localSettings));
  }
}
