/*
 * Dagger factory for the ActionApi binding. It holds one provider for each of the four
 * dependencies, and get() pulls a value from each and hands them to the static provideActionApi.
 * That static method delegates to RepositoryModule's provideTokenRepository, so the module method
 * is where the ActionApi is built. The constructor and create() only store providers, so nothing
 * is built until get() is called.
 */
package app.di;

import app.data.AppSettings;
import app.data.HostRepo;
import api.ActionApi;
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
public final class ActionApiFactory implements Factory<ActionApi> {
  private final Provider<RetrofitBasic> retrofitBasicProvider;

  private final Provider<AppSettings> configProvider;

  private final Provider<ConnectivityChecker> connectivityProvider;

  private final Provider<HostRepo> hostRepoProvider;

  public ActionApiFactory(Provider<RetrofitBasic> retrofitBasicProvider, Provider<AppSettings> configProvider, Provider<ConnectivityChecker> connectivityProvider, Provider<HostRepo> hostRepoProvider) {
    this.retrofitBasicProvider = retrofitBasicProvider;
    this.configProvider = configProvider;
    this.connectivityProvider = connectivityProvider;
    this.hostRepoProvider = hostRepoProvider;
  }

  @Override
  public ActionApi get() {
    // Arguments are fetched in the order the module method takes them. Each call to get() asks all
    // four providers again, so no value is kept in this class.
    return provideActionApi(retrofitBasicProvider.get(), configProvider.get(), connectivityProvider.get(), hostRepoProvider.get());
  }

  public static ActionApiFactory create(Provider<RetrofitBasic> retrofitBasicProvider, Provider<AppSettings> configProvider, Provider<ConnectivityChecker> connectivityProvider, Provider<HostRepo> hostRepoProvider) {
    return new ActionApiFactory(retrofitBasicProvider, configProvider, connectivityProvider, hostRepoProvider);
  }

  public static ActionApi provideActionApi(RetrofitBasic retrofitBasic, AppSettings config, ConnectivityChecker connectivity, HostRepo hostRepo) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideTokenRepository(retrofitBasic, config, connectivity, hostRepo));
  }
}
