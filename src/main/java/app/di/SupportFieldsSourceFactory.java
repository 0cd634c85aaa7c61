/*
 * Dagger factory for SupportFieldsSource, built by NetworkModule.provideConfigService from the
 * shared RetrofitBasic, connectivity checker, app settings and host repository. Making the factory
 * only stores the four providers. Each get() reads all of them and calls
 * provideSupportFieldsSource, which hands them on and throws if the module returns null. No scope
 * is recorded, so every get() reaches the module again.
 */
package app.di;

import app.data.AppSettings;
import app.data.HostRepo;
import app.data.SupportFieldsSource;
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
public final class SupportFieldsSourceFactory implements Factory<SupportFieldsSource> {
  private final Provider<RetrofitBasic> retrofitBasicProvider;

  private final Provider<ConnectivityChecker> connectivityProvider;

  private final Provider<AppSettings> configProvider;

  private final Provider<HostRepo> hostRepoProvider;

  /**
   * Parameters follow the module method's order: client, connectivity, settings, host repository.
   */
  public SupportFieldsSourceFactory(Provider<RetrofitBasic> retrofitBasicProvider, Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<HostRepo> hostRepoProvider) {
    this.retrofitBasicProvider = retrofitBasicProvider;
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.hostRepoProvider = hostRepoProvider;
  }

  @Override
  public SupportFieldsSource get() {
    return provideSupportFieldsSource(retrofitBasicProvider.get(), connectivityProvider.get(), configProvider.get(), hostRepoProvider.get());
  }

  public static SupportFieldsSourceFactory create(Provider<RetrofitBasic> retrofitBasicProvider, Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<HostRepo> hostRepoProvider) {
    return new SupportFieldsSourceFactory(retrofitBasicProvider, connectivityProvider, configProvider, hostRepoProvider);
  }

  public static SupportFieldsSource provideSupportFieldsSource(RetrofitBasic retrofitBasic, ConnectivityChecker connectivity, AppSettings config, HostRepo hostRepo) {
    // Callers that already hold the values can call this static method directly and skip the
    // providers.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideConfigService(retrofitBasic, connectivity, config, hostRepo));
  }
}
