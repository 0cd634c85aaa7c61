/*
 * Dagger factory for RemoteConfigSource, which RepositoryModule.provideConfigRepository builds
 * from the shared RetrofitBasic, app settings, connectivity checker and host repository. The
 * constructor and create() only keep the four providers, and get() reads each one and passes the
 * values straight on. The static provideRemoteConfigSource can also be called with ready values,
 * skipping the providers.
 */
package app.di;

import app.data.AppSettings;
import app.data.HostRepo;
import app.data.RemoteConfigSource;
import appeal.ConnectivityChecker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RemoteConfigSourceFactory implements Factory<RemoteConfigSource> {
  private final Provider<RetrofitBasic> retrofitBasicProvider;

  private final Provider<AppSettings> configProvider;

  private final Provider<ConnectivityChecker> connectivityProvider;

  private final Provider<HostRepo> hostRepoProvider;

  /**
   * Parameter order differs from RepoTokenFactory's: settings come before the connectivity
   * checker, matching the module method.
   */
  public RemoteConfigSourceFactory(Provider<RetrofitBasic> retrofitBasicProvider, Provider<AppSettings> configProvider, Provider<ConnectivityChecker> connectivityProvider, Provider<HostRepo> hostRepoProvider) {
    this.retrofitBasicProvider = retrofitBasicProvider;
    this.configProvider = configProvider;
    this.connectivityProvider = connectivityProvider;
    this.hostRepoProvider = hostRepoProvider;
  }

  @Override
  public RemoteConfigSource get() {
    // No scope is recorded, so each get() makes a fresh call to the module.
    return provideRemoteConfigSource(retrofitBasicProvider.get(), configProvider.get(), connectivityProvider.get(), hostRepoProvider.get());
  }

  public static RemoteConfigSourceFactory create(Provider<RetrofitBasic> retrofitBasicProvider, Provider<AppSettings> configProvider, Provider<ConnectivityChecker> connectivityProvider, Provider<HostRepo> hostRepoProvider) {
    return new RemoteConfigSourceFactory(retrofitBasicProvider, configProvider, connectivityProvider, hostRepoProvider);
  }

  public static RemoteConfigSource provideRemoteConfigSource(RetrofitBasic retrofitBasic, AppSettings config, ConnectivityChecker connectivity, HostRepo hostRepo) {
    // A null from the module becomes a NullPointerException rather than an injected null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideConfigRepository(retrofitBasic, config, connectivity, hostRepo));
  }
}
