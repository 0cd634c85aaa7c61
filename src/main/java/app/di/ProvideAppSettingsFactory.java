/*
 * Dagger factory that yields a ProfileStore by passing the application Context to the module's
 * provideSecureStorage method.
 */
package app.di;

import android.content.Context;

import app.data.ProfileStore;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The metadata records that the Context dependency carries the ApplicationContext qualifier and
 * that the binding is declared Singleton. The factory itself never stores a built instance.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
public final class ProvideAppSettingsFactory implements Factory<ProfileStore> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  public ProvideAppSettingsFactory(ConfigModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileStore get() {
    // Every call asks the Context provider again and runs the module method again, so nothing is
    // reused inside this class.
    return provideAppSettings(module, contextProvider.get());
  }

  public static ProvideAppSettingsFactory create(ConfigModule module,
      Provider<Context> contextProvider) {
    return new ProvideAppSettingsFactory(module, contextProvider);
  }

  public static ProfileStore provideAppSettings(ConfigModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException when provideSecureStorage returns null,
    // so a null never leaves this path.
    return Preconditions.checkNotNullFromProvides(instance.provideSecureStorage(context));
  }
}
