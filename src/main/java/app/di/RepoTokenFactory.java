/*
 * Dagger factory for RepoToken, made by NetworkModule.provideTokenService from the shared
 * RetrofitBasic, connectivity checker, app settings and host repository. get() reads the four
 * providers in that order and passes them to provideRepoToken, which rejects a null result. Until
 * get() is called, the providers are only stored.
 */
package app.di;

import app.data.AppSettings;
import app.data.HostRepo;
import app.token.RepoToken;
import appeal.ConnectivityChecker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class RepoTokenFactory implements Factory<RepoToken> {
  private final Provider<RetrofitBasic> retrofitBasicProvider;

  private final Provider<ConnectivityChecker> connectivityProvider;

  private final Provider<AppSettings> configProvider;

  private final Provider<HostRepo> hostRepoProvider;

  public RepoTokenFactory(Provider<RetrofitBasic> retrofitBasicProvider, Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<HostRepo> hostRepoProvider) {
    this.retrofitBasicProvider = retrofitBasicProvider;
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.hostRepoProvider = hostRepoProvider;
  }

  @Override
  public RepoToken get() {
    return provideRepoToken(retrofitBasicProvider.get(), connectivityProvider.get(), configProvider.get(), hostRepoProvider.get());
  }

  public static RepoTokenFactory create(Provider<RetrofitBasic> retrofitBasicProvider, Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<HostRepo> hostRepoProvider) {
    return new RepoTokenFactory(retrofitBasicProvider, connectivityProvider, configProvider, hostRepoProvider);
  }

  public static RepoToken provideRepoToken(RetrofitBasic retrofitBasic, ConnectivityChecker connectivity, AppSettings config, HostRepo hostRepo) {
    // checkNotNullFromProvides throws a NullPointerException on a null from provideTokenService,
    // so no null RepoToken is injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTokenService(retrofitBasic, connectivity, config, hostRepo));
  }
}
