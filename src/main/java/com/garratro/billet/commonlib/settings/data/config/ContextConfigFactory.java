package com.garratro.billet.commonlib.settings.data.config;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unlike LocalConfigFactory, no qualifier is declared here, so this uses the unqualified Context
 * binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContextConfigFactory implements Factory<RepoLoginDataImpl> {
  private final P4.c_2<Context> contextProvider;

  public ContextConfigFactory(P4.c_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RepoLoginDataImpl get() {
    // Builds a new RepoLoginDataImpl on every call. Nothing here caches it.
    return newInstance(contextProvider.get());
  }

  public static ContextConfigFactory create(P4.c_2<Context> contextProvider) {
    return new ContextConfigFactory(contextProvider);
  }

  public static RepoLoginDataImpl newInstance(Context context) {
    return new RepoLoginDataImpl(context);
  }
}
