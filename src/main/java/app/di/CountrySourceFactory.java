/*
 * Dagger factory for CountrySource, built from the shared RetrofitBasic, connectivity checker, app
 * settings, host repository and user preferences. get() reads all five providers and passes them
 * to provideCountrySource. That method calls NetworkModule.provideSettingsService and refuses a
 * null result. Nothing is built when the factory is made; only get() builds.
 */
package app.di;

import app.data.AppSettings;
import app.data.CountrySource;
import app.data.HostRepo;
import app.data.UserPreferences;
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
public final class CountrySourceFactory implements Factory<CountrySource> {
  private final Provider<RetrofitBasic> retrofitBasicProvider;

  private final Provider<ConnectivityChecker> connectivityProvider;

  private final Provider<AppSettings> configProvider;

  private final Provider<HostRepo> hostRepoProvider;

  /**
   * Unlike the other network-backed factories in this package, this one also takes
   * UserPreferences, the fifth argument of the module method.
   */
  private final Provider<UserPreferences> settingsProvider;

  public CountrySourceFactory(Provider<RetrofitBasic> retrofitBasicProvider, Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<HostRepo> hostRepoProvider, Provider<UserPreferences> settingsProvider) {
    this.retrofitBasicProvider = retrofitBasicProvider;
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.hostRepoProvider = hostRepoProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CountrySource get() {
    // Providers are read in parameter order. No scope is recorded, so each get() calls the module
    // method again.
    return provideCountrySource(retrofitBasicProvider.get(), connectivityProvider.get(), configProvider.get(), hostRepoProvider.get(), settingsProvider.get());
  }

  public static CountrySourceFactory create(Provider<RetrofitBasic> retrofitBasicProvider, Provider<ConnectivityChecker> connectivityProvider, Provider<AppSettings> configProvider, Provider<HostRepo> hostRepoProvider, Provider<UserPreferences> settingsProvider) {
    return new CountrySourceFactory(retrofitBasicProvider, connectivityProvider, configProvider, hostRepoProvider, settingsProvider);
  }

  public static CountrySource provideCountrySource(RetrofitBasic retrofitBasic, ConnectivityChecker connectivity, AppSettings config, HostRepo hostRepo, UserPreferences settings) {
    // A null from the module method ends in a NullPointerException instead of an injected null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSettingsService(retrofitBasic, connectivity, config, hostRepo, settings));
  }
}
