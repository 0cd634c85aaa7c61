/*
 * Dagger factory that supplies HostRepo by passing the application Context to the module's
 * provideKeyValueStore.
 */
package app.di;

import android.content.Context;

import app.data.HostRepo;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The ApplicationContext qualifier means the module method receives the application-wide Context,
 * not one tied to an activity.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
public final class ProvideHolderFactory implements Factory<HostRepo> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  public ProvideHolderFactory(ConfigModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public HostRepo get() {
    // Each call resolves the Context again and builds anew; a null from provideKeyValueStore
    // becomes a NullPointerException.
    return provideHolder(module, contextProvider.get());
  }

  public static ProvideHolderFactory create(ConfigModule module, Provider<Context> contextProvider) {
    return new ProvideHolderFactory(module, contextProvider);
  }

  public static HostRepo provideHolder(ConfigModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideKeyValueStore(context));
  }
}
