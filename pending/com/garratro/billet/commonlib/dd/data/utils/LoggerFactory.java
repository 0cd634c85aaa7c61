package com.garratro.billet.commonlib.dd.data.utils;

import android.content.Context;

import appeal.ConnectivityChecker;
import app.logging.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory that constructs {@link TimeRepoImpl} directly.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoggerFactory implements Factory<TimeRepoImpl> {
  /**
   * Unscoped and unqualified: each get() creates a new TimeRepoImpl from whatever Context binding
   * is supplied.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ConnectivityChecker> connectivityProvider;

  private final javax.inject.Provider<Logger> loggerProvider;

  public LoggerFactory(javax.inject.Provider<Context> appContextProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityProvider, javax.inject.Provider<Logger> loggerProvider) {
    this.contextProvider = appContextProvider;
    this.connectivityProvider = connectivityProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public TimeRepoImpl get() {
    return provideLogger(contextProvider.get(), connectivityProvider.get(), loggerProvider.get());
  }

  public static LoggerFactory create(javax.inject.Provider<Context> appContextProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityProvider, javax.inject.Provider<Logger> loggerProvider) {
    return new LoggerFactory(appContextProvider, connectivityProvider, loggerProvider);
  }

  /**
   * Calls the TimeRepoImpl constructor directly instead of a module method, so there is no
   * Preconditions wrapper; a constructor result in Java is never null.
   */
  public static TimeRepoImpl provideLogger(Context appContext, ConnectivityChecker connectivity,
      Logger logger) {
    return new TimeRepoImpl(appContext, connectivity, logger);
  }
}
