/*
 * Dagger factory that turns a Context into a ConnectivityChecker by calling
 * RetrofitCommonModule.provideConnectivity. get() takes the Context from its provider on each call
 * and rejects a null result.
 */
package app.di;

import android.content.Context;
import appeal.ConnectivityChecker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class ConnectivityCheckerFactory implements Factory<ConnectivityChecker> {
  private final Provider<Context> contextProvider;

  public ConnectivityCheckerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityChecker get() {
    return provideConnectivityChecker(contextProvider.get());
  }

  public static ConnectivityCheckerFactory create(Provider<Context> contextProvider) {
    return new ConnectivityCheckerFactory(contextProvider);
  }

  public static ConnectivityChecker provideConnectivityChecker(Context context) {
    return Preconditions.checkNotNullFromProvides(RetrofitCommonModule.INSTANCE.provideConnectivity(context));
  }
}
