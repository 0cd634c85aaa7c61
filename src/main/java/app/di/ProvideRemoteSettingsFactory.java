/*
 * Dagger factory that builds a PermissionSet from three inputs, the application Context,
 * UserPreferences and AppSettings, through the module's provideConfigRepository. It has the widest
 * dependency set in this package. AppSettings can itself be built from Context and
 * UserPreferences, so both this binding and AppSettings rest on the UserPreferences binding.
 */
package app.di;

import android.content.Context;

import app.data.AppSettings;
import app.data.PermissionSet;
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
public final class ProvideRemoteSettingsFactory implements Factory<PermissionSet> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserPreferences> localSettingsProvider;

  private final Provider<AppSettings> configProvider;

  /**
   * Providers are stored rather than values, so no dependency is resolved until get() runs.
   */
  public ProvideRemoteSettingsFactory(ConfigModule module, Provider<Context> contextProvider,
      Provider<UserPreferences> localSettingsProvider, Provider<AppSettings> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localSettingsProvider = localSettingsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public PermissionSet get() {
    // The three get() calls run left to right: Context, then UserPreferences, then AppSettings.
    // When AppSettings comes from provideAppConfig, building it may resolve UserPreferences a
    // second time.
    return provideRemoteSettings(module, contextProvider.get(), localSettingsProvider.get(), configProvider.get());
  }

  public static ProvideRemoteSettingsFactory create(ConfigModule module,
      Provider<Context> contextProvider, Provider<UserPreferences> localSettingsProvider,
      Provider<AppSettings> configProvider) {
    return new ProvideRemoteSettingsFactory(module, contextProvider, localSettingsProvider, configProvider);
  }

  public static PermissionSet provideRemoteSettings(ConfigModule instance, Context context,
      UserPreferences localSettings, AppSettings config) {
    // A null PermissionSet from provideConfigRepository is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigRepository(context, localSettings, config));
  }
}
