package com.garratro.billet.commonlib.dd.data.utils;

import android.content.Context;

import appeal.ConnectivityChecker;
import logging.Logger;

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
  private final P4.c_2<Context> contextProvider;

  private final P4.c_2<ConnectivityChecker> connectivityProvider;

  private final P4.c_2<Logger> loggerProvider;

  public LoggerFactory(P4.c_2<Context> appContextProvider,
      P4.c_2<ConnectivityChecker> connectivityProvider, P4.c_2<Logger> loggerProvider) {
    this.contextProvider = appContextProvider;
    this.connectivityProvider = connectivityProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public TimeRepoImpl get() {
    return provideLogger(contextProvider.get(), connectivityProvider.get(), loggerProvider.get());
  }

  public static LoggerFactory create(P4.c_2<Context> appContextProvider,
      P4.c_2<ConnectivityChecker> connectivityProvider, P4.c_2<Logger> loggerProvider) {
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
