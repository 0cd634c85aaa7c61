package app.di;

import android.content.Context;

import app.data.AppSettings;
import app.data.PermissionSet;
import app.data.UserPreferences;

import P4.c_2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds PermissionSet from UserPreferences and AppSettings, which come from their own factories.
 * Those bindings must resolve first and must not depend back on PermissionSet.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
public final class ProvideRemoteSettingsFactory implements Factory<PermissionSet> {
  private final ConfigModule module;

  private final c_2<Context> contextProvider;

  private final c_2<UserPreferences> localSettingsProvider;

  private final c_2<AppSettings> configProvider;

  public ProvideRemoteSettingsFactory(ConfigModule module, c_2<Context> contextProvider,
      c_2<UserPreferences> localSettingsProvider, c_2<AppSettings> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localSettingsProvider = localSettingsProvider;
    this.configProvider = configProvider;
  }

  /**
   * Nothing is cached here. Every get() pulls fresh values from all three providers and calls the
   * module again, so reuse comes only from whatever wraps this factory.
   */
  @Override
  public PermissionSet get() {
    return provideRemoteSettings(module, contextProvider.get(), localSettingsProvider.get(), configProvider.get());
  }

  public static ProvideRemoteSettingsFactory create(ConfigModule module,
      c_2<Context> contextProvider, c_2<UserPreferences> localSettingsProvider,
      c_2<AppSettings> configProvider) {
    return new ProvideRemoteSettingsFactory(module, contextProvider, localSettingsProvider, configProvider);
  }

  public static PermissionSet provideRemoteSettings(ConfigModule instance, Context context,
      UserPreferences localSettings, AppSettings config) {
    return Preconditions.f(instance.provideConfigRepository(context, localSettings, config));
  }
}
