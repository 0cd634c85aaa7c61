package com.garratro.billet.commonlib.dd.data.utils;

import android.content.Context;

import appeal.AppealTimeApi;
import appeal.ConnectivityChecker;
import app.logging.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Qualifier metadata marks the Context dependency as the ApplicationContext binding, not any other
 * Context. Singleton scope is only recorded here; the factory itself caches nothing.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ContextServiceFactory implements Factory<AppealTimeApi> {
  /**
   * Android application context.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ConnectivityChecker> connectivityProvider;

  private final javax.inject.Provider<Logger> loggerProvider;

  public ContextServiceFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityProvider, javax.inject.Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.connectivityProvider = connectivityProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AppealTimeApi get() {
    // Each call reads context, connectivity checker and logger in that order and passes them
    // unchanged to ConnectivityModule.provideNetworkState.
    return provideContextService(contextProvider.get(), connectivityProvider.get(), loggerProvider.get());
  }

  public static ContextServiceFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityProvider, javax.inject.Provider<Logger> loggerProvider) {
    return new ContextServiceFactory(contextProvider, connectivityProvider, loggerProvider);
  }

  public static AppealTimeApi provideContextService(Context context, ConnectivityChecker connectivity,
      Logger logger) {
    return Preconditions.checkNotNullFromProvides(ConnectivityModule.INSTANCE.provideNetworkState(context, connectivity, logger));
  }
}
