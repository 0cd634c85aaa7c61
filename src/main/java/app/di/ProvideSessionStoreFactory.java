/*
 * Dagger factory that supplies SearchHistory by passing the application Context to the module's
 * provideResourceProvider.
 */
package app.di;

import android.content.Context;

import app.data.SearchHistory;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded as metadata; the factory keeps just the module and a
 * Context provider, never a built SearchHistory.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
public final class ProvideSessionStoreFactory implements Factory<SearchHistory> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  public ProvideSessionStoreFactory(ConfigModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchHistory get() {
    // Each call resolves the Context again and calls the module method; a null result throws
    // NullPointerException from checkNotNullFromProvides.
    return provideSessionStore(module, contextProvider.get());
  }

  public static ProvideSessionStoreFactory create(ConfigModule module,
      Provider<Context> contextProvider) {
    return new ProvideSessionStoreFactory(module, contextProvider);
  }

  public static SearchHistory provideSessionStore(ConfigModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideResourceProvider(context));
  }
}
