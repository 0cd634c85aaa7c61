/*
 * A Dagger factory that creates a new RepoLoginDataImpl from a Context on each get call, with no
 * scope recorded.
 */
package com.garratro.billet.commonlib.settings.data.config;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContextConfigFactory implements Factory<RepoLoginDataImpl> {
  private final javax.inject.Provider<Context> contextProvider;

  public ContextConfigFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RepoLoginDataImpl get() {
    // The Context comes from the provider on every call, so each repository receives whatever
    // Context that binding supplies at that moment.
    return newInstance(contextProvider.get());
  }

  public static ContextConfigFactory create(javax.inject.Provider<Context> contextProvider) {
    return new ContextConfigFactory(contextProvider);
  }

  /**
   * This builds the repository directly from a given Context.
   */
  public static RepoLoginDataImpl newInstance(Context context) {
    return new RepoLoginDataImpl(context);
  }
}
