/*
 * Dagger factory that yields UserPreferences from the application Context through the module's
 * provideLocalSettings. The AppSettings and PermissionSet factories in this package both take
 * UserPreferences as input, so this binding sits at the start of their chain.
 */
package app.di;

import android.content.Context;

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
public final class ProvideLocalSettingsFactory implements Factory<UserPreferences> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  public ProvideLocalSettingsFactory(ConfigModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPreferences get() {
    // A fresh Context lookup and a fresh module call happen on every get(); nothing is cached
    // here.
    return provideLocalSettings(module, contextProvider.get());
  }

  public static ProvideLocalSettingsFactory create(ConfigModule module,
      Provider<Context> contextProvider) {
    return new ProvideLocalSettingsFactory(module, contextProvider);
  }

  public static UserPreferences provideLocalSettings(ConfigModule instance, Context context) {
    // Being static, this can be called without a factory instance, given a module and a Context; a
    // null result throws.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalSettings(context));
  }
}
