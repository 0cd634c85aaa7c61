package app.di;

import android.content.Context;

import app.data.AppSettings;
import app.data.UserPreferences;

import P4.c_2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * AppSettings depends on UserPreferences, and both PermissionSet and AppealPrefs depend on
 * AppSettings, so this binding sits in the middle of that chain.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
public final class ProvideConfigFactory implements Factory<AppSettings> {
  private final ConfigModule module;

  private final c_2<Context> contextProvider;

  private final c_2<UserPreferences> localSettingsProvider;

  public ProvideConfigFactory(ConfigModule module, c_2<Context> contextProvider,
      c_2<UserPreferences> localSettingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localSettingsProvider = localSettingsProvider;
  }

  /**
   * Each call resolves the context and preferences anew and calls the module; this class keeps no
   * instance.
   */
  @Override
  public AppSettings get() {
    return provideConfig(module, contextProvider.get(), localSettingsProvider.get());
  }

  public static ProvideConfigFactory create(ConfigModule module,
      c_2<Context> contextProvider, c_2<UserPreferences> localSettingsProvider) {
    return new ProvideConfigFactory(module, contextProvider, localSettingsProvider);
  }

  public static AppSettings provideConfig(ConfigModule instance, Context context,
      UserPreferences localSettings) {
    return Preconditions.f(instance.provideAppConfig(context, localSettings));
  }
}
